/*
 * Holds a pair of drawable resource ids for the sharp-spelled and flat-spelled images of a key
 * signature.
 */
package syvonex.android.muso.fretboard.model;

public final class SignatureIcons
{

	private int sharpIcon;

	private int flatIcon;

	public SignatureIcons(int sharpIcon, int flatIcon)
	{
		super();
		this.sharpIcon = sharpIcon;
		this.flatIcon = flatIcon;
	}

	public final int getSharpIcon()
	{
		return sharpIcon;
	}

	public final int getFlatIcon()
	{
		return flatIcon;
	}

}
