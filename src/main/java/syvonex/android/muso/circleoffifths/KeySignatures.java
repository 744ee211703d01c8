/*
 * Holds a static table from each major key of the circle to a SignatureIcons pair of drawable ids,
 * one for the sharp spelling and one for the flat spelling of its signature. The table is filled
 * once when the class loads and read through getSignatureIcons.
 */
package syvonex.android.muso.circleoffifths;

import java.util.HashMap;
import java.util.Map;

import syvonex.android.muso.R;
import syvonex.android.muso.music.Key;
import syvonex.android.muso.music.Keys;
import syvonex.android.muso.fretboard.model.SignatureIcons;

public final class KeySignatures extends Keys
{
	private static Map signatures = new HashMap();

	static
	{
		signatures.put(cMajor, new SignatureIcons(R.drawable.c_signature,
				R.drawable.c_signature));
		signatures.put(gMajor, new SignatureIcons(R.drawable.g_signature,
				R.drawable.c_signature));
		signatures.put(dMajor, new SignatureIcons(R.drawable.d_signature,
				R.drawable.c_signature));
		signatures.put(aMajor, new SignatureIcons(R.drawable.a_signature,
				R.drawable.c_signature));
		signatures.put(eMajor, new SignatureIcons(R.drawable.e_signature,
				R.drawable.c_signature));

		// Keys above this line put the C image in the flat slot, and keys from A flat major down
		// put it in the sharp slot. B, F sharp and D flat major fill both slots with their own
		// images.
		signatures.put(bMajor, new SignatureIcons(R.drawable.b_signature,
				R.drawable.c_flat_signature));
		signatures.put(fSharpMajor, new SignatureIcons(R.drawable.f_sharp_signature,
				R.drawable.g_flat_signature));
		signatures.put(dFlatMajor, new SignatureIcons(R.drawable.c_sharp_signature,
				R.drawable.d_flat_signature));
		signatures.put(aFlatMajor, new SignatureIcons(R.drawable.c_signature,
				R.drawable.a_flat_ignature));
		signatures.put(eFlatMajor, new SignatureIcons(R.drawable.c_signature,
				R.drawable.e_flat_signature));
		signatures.put(bFlatMajor, new SignatureIcons(R.drawable.c_signature,
				R.drawable.b_flat_signature));
		signatures.put(fMajor, new SignatureIcons(R.drawable.c_signature,
				R.drawable.f_signature));
	}

	/**
	 * Returns null for a key not in the table; the lookup relies on Key's equals and hashCode.
	 */
	public static SignatureIcons getSignatureIcons(Key key)
	{
		return (SignatureIcons) signatures.get(key);
	}

}
