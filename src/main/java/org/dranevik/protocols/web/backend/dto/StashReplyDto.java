package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotations.FieldOption;

/**
 * Reply of POST /settings/stash: the page where the uploaded set is looked at.
 */
public class StashReplyDto {

	@FieldOption
	public String targetUrl;

}
