package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotations.FieldOption;

/**
 * Reply of POST /login: the session id sent as SID header, its end (epoch ms) and whether the
 * account's email address is confirmed.
 */
public class LoginReplyDto {

	@FieldOption
	public String sid;
	@FieldOption
	public long end;
	@FieldOption
	public boolean emailConfirmed;

}
