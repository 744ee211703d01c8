/*
 * Sharp, flat and natural accidentals, each printed as its Unicode music symbol.
 */
package syvonex.android.muso.music;

public enum Accidental {

	SHARP("\u266f"), FLAT("\u266d"),
	NATURAL("\u266e");

	private String symbol;
	
	Accidental(String symbol) {
		this.symbol = symbol;
	}
	
	public final String getSymbol() {
		return symbol;
	}
	
	@Override
	public final String toString() {
		return symbol;
	}
	
}
