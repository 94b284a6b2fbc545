package org.dranevik.protocols.web.backend.dto;

import java.util.ArrayList;
import java.util.List;

import lorviDex.annotations.FieldOption;

/**
 * Reply of GET /settings/own.
 */
public class AppSettingsDto {

	@FieldOption
	public List<AppSettingDto> settings = new ArrayList<>();

}
