package org.dranevik.protocols.web.backend.dto;

import java.util.ArrayList;
import java.util.List;

import lorviDex.annotations.FieldOption;

/**
 * Reply of GET /presets/own.
 */
public class PresetsDto {

	@FieldOption
	public List<PresetDto> items = new ArrayList<>();

}
