package syvonex.android.muso;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Generate pitch-ratios.
 * 
 */
public final class PitchRatios {

	/*
	 * "If you divide the octave into 12 logarithmic units, you get what are called
	 * semitones", or half steps, which is what we want to alter the pitch ratio by.
	 * 
	 * Multiply by 1.05946309 for 1 semitone up, divide by it for 1 semitone down.
	 */
	private final static BigDecimal SEMITONE_RATIO = new BigDecimal("1.05946309");


	private PitchRatios() { }

	
	/**
	 * @param direction - the direction to shift the pitch
	 * @return the play-speed used to shift the pitch one semitone in the given direction
	 */
	public static BigDecimal getPlaybackRatio(Direction direction) {
		
		BigDecimal result = new BigDecimal("1.0");
		
		// Any direction other than UP, including null, divides: 1 / 1.05946309 is about
		// 0.9439.
		if (direction == Direction.UP) {
			result = result.multiply(SEMITONE_RATIO);
		} else {
			// The quotient does not terminate, so it is rounded half-up to 10 places and
			// trailing zeros are stripped on return.
			result = result.divide(SEMITONE_RATIO, 10, RoundingMode.HALF_UP);
		}
		return result.stripTrailingZeros();
	}

}
