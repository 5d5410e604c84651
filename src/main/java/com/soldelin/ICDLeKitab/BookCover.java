package com.soldelin.ICDLeKitab;

/**
 * A book's cover as kept in the Pics table: the book id, the user it belongs to and the PNG bytes.
 */
public class BookCover {
	/**
	 * The byte array is stored as passed and handed out as is by getBytes, so a change to it by
	 * either side shows in the other.
	 */
	private Integer id;
	private String userId;
	private byte[] bytes;

	public BookCover(final Integer id, final String userId, final byte[] bytes) {
		this.id = id;
		this.userId = userId;
		this.bytes = bytes;
	}

	public Integer getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
