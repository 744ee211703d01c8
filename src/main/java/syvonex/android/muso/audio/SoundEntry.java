package syvonex.android.muso.audio;

/**
 * A loaded sound and the speed to play it at.
 * 
 */
final class SoundEntry {

	/**
	 * Package-visible so SoundPlayer reads these directly.
	 */
	int soundId;
	float speed;
	private SoundPlayer player ;


	/**
	 * Instantiates a new sound entry.
	 * 
	 * @param player the owning player
	 * @param soundId the id of the loaded sound
	 * @param speed the play speed
	 */
	SoundEntry(SoundPlayer player, int soundId, float speed) {
		this.player = player;
		this. soundId = soundId;
		this.speed = speed;
	}


	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// player must be non-null, or hashCode and equals throw.
		result = prime * result + player.hashCode();
		result = prime * result + soundId;
		// The cast drops speed's fraction, so speeds 1.0 and 1.0594631 hash alike; equals still
		// tells them apart.
		result = (int) (prime * result + speed);
		return result;
	}


	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SoundEntry other = (SoundEntry) obj;
		if (!player.equals(other.player))
			return false;
		if (soundId != other.soundId)
			return false;
		if (speed != other.speed)
			return false;
		return true;
	}


	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		// player is left out, e.g. "3|speed:1.0".
		builder.append(soundId);
		builder.append("|");
		builder.append("speed:");
		builder.append(speed);
		return builder.toString();
	}

}
