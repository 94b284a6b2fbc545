package org.dranevik.protocols.web.backend.dto;

/**
 * A preset kept on the backend.
 */
public class PresetDto extends SharedItemDto {
}
