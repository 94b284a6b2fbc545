package org.dranevik.protocols.web.backend.dto;

/**
 * A settings set kept on the backend.
 */
public class AppSettingDto extends SharedItemDto {
}
