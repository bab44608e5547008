/*
 * Unchecked exception holding a description and cause; the constructor leaves the public line and
 * column fields at zero.
 */
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

public class ParseException extends RuntimeException {
	public int line;
	public int column;

	public ParseException (String description, Throwable cause) {
		super(description, cause);
	}
}
