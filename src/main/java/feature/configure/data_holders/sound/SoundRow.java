package feature.configure.data_holders.sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.JFileChooser;

import jsound.PlaybackListener;

import jutils.Log;

import trader.alert.data.SoundType;

/**
 * One row of the sound table: an event, the sound it plays (a named sound or a file), how many
 * times it plays, and whether the row can be changed. Play and stop tell the listener when the
 * playing state changes.
 */
public class SoundRow
{
	private final SoundEventType eventType;
	private String filePath;
	private SoundType soundType;
	private int repeatCount = 1;
	private boolean enabled = true;
	private Clip clip;

	public SoundRow(SoundEventType eventType, String filePath)
	{
		this.eventType = eventType;
		this.filePath = filePath;
	}

	public SoundEventType getEventType()
	{
		return eventType;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public SoundType getSoundType()
	{
		return soundType;
	}

	/** A named sound replaces the file; null goes back to the file. */
	public void setSoundType(SoundType soundType)
	{
		this.soundType = soundType;
	}

	public int getRepeatCount()
	{
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount)
	{
		this.repeatCount = repeatCount;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Takes a sound file for the row: the file itself, or one the user picks in a file chooser
	 * opened on the directory. True when the row got a file.
	 */
	public boolean importFile(String path)
	{
		File file = path == null ? null : new File(path);
		if (file == null)
			return false;
		if (file.isDirectory())
		{
			JFileChooser chooser = new JFileChooser(file);
			if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
				return false;
			file = chooser.getSelectedFile();
		}
		if (!file.isFile())
			return false;
		filePath = file.getPath();
		soundType = null;
		return true;
	}

	public synchronized boolean isPlaying()
	{
		return clip != null && clip.isRunning();
	}

	/** Plays the row's sound, repeated for a repeatable event; the listener hears start and end. */
	public synchronized void play(PlaybackListener listener)
	{
		String path = soundType != null ? soundType.getFilePath() : filePath;
		if (!Log.isValidFile(path))
		{
			Log.warn("no sound file to play: " + path);
			return;
		}
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(path)))
		{
			final Clip newClip = AudioSystem.getClip();
			newClip.open(in);
			newClip.addLineListener(event -> {
				if (event.getType() == LineEvent.Type.STOP)
				{
					newClip.close();
					listener.refresh();
				}
			});
			clip = newClip;
			int loops = eventType.isRepeatable() ? Math.max(0, repeatCount - 1) : 0;
			newClip.loop(loops);
			listener.refresh();
		}
		catch (Exception e)
		{
			Log.warn("cannot play " + path, e);
		}
	}

	/** Stops the sound that plays now; the listener hears it through the clip's stop. */
	public synchronized void stop(PlaybackListener listener)
	{
		if (clip != null)
		{
			clip.stop();
			clip = null;
		}
		listener.refresh();
	}
}
