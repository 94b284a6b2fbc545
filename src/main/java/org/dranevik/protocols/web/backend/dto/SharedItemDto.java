package org.dranevik.protocols.web.backend.dto;

import lorviDex.annotations.FieldOption;

/**
 * An item kept on the backend; updated is epoch ms.
 */
public class SharedItemDto {

	@FieldOption
	public long id;
	@FieldOption
	public String name;
	@FieldOption
	public Owner owner;
	@FieldOption
	public long updated;

	public static class Owner {

		@FieldOption
		public String name;

	}

}
