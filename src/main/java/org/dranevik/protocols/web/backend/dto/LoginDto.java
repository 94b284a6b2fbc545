package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotations.FieldOption;

/**
 * Request body of POST /login.
 */
public class LoginDto {

	@FieldOption
	public String username;
	@FieldOption
	public String password;

	public LoginDto () {}

	public LoginDto (String username, String password) {
		this.username = username;
		this.password = password;
	}

}
