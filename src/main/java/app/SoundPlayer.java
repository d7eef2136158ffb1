/*
 * Plays two bundled WAV sounds through MMAPI players. The constructor creates, realizes and
 * prefetches the tap player and then the balloon player. Each play method recreates its player if
 * it is null, rewinds it to time 0 and starts it. Errors are printed or swallowed, so a failed
 * sound never reaches the caller.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
* Loads and plays the balloon-burst and tap sounds.
*/

final class SoundPlayer implements PlayerListener {
	private Player balloonPlayer;
	private Player tapPlayer;
	
	public SoundPlayer(ButtonMenu menu)
	{
		try
		{
			
			String playerType="audio/x-wav";
			balloonPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/BalloonBurst.wav"),playerType);
			tapPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/tap.wav"),playerType);
			// If creating the tap player throws, the balloon player is never created;
			// playBalloonSound then creates it on first use because the field is null.
			if(tapPlayer!=null)
			{
				tapPlayer.setLoopCount(1);
				tapPlayer.addPlayerListener(this);
				tapPlayer.realize();
				tapPlayer.prefetch();
			}
			// A null balloon player ends the constructor after the tap player has been set up.
			if (balloonPlayer==null)
				return;
			balloonPlayer.setLoopCount(1);
			balloonPlayer.addPlayerListener(this);
			balloonPlayer.realize();
			balloonPlayer.prefetch();
			
			
		}
		catch(Exception e)
		{
			System.out.println("MediaException in load sound on emulator==>"+e);
		}
	}

	public final void playBalloonSound()
	{
		try
		{
			try
			{
				
				System.out.println("--load baloonBurst sound Sound-----");
				String playerType="audio/x-wav";
				if(balloonPlayer==null)
				{
					Runtime.getRuntime().gc();
					balloonPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/BalloonBurst.wav"),playerType);
				}
				if (balloonPlayer==null)
				return;
				balloonPlayer.setLoopCount(1);
				balloonPlayer.realize();
				balloonPlayer.prefetch();
				// Rewinding lets a player that has already played start again from the beginning
				// on each call.
				balloonPlayer.setMediaTime(0);
				balloonPlayer.start();
			}
			catch(Exception e)
			{
			}
		}
		catch(Exception e)
		{
			System.out.println("play ex ==> in smash sound "+e);
		}
	}
	public final void playTapSound()
	{
		try
		{
			try
			{
				
				System.out.println("--load baloonBurst sound Sound-----");
				String playerType="audio/x-wav";
				if(tapPlayer==null)
				{
					Runtime.getRuntime().gc();
					tapPlayer=Manager.createPlayer(getClass().getResourceAsStream("/Sound/tap.wav"),playerType);
				}
				if (tapPlayer==null)
				return;
				tapPlayer.setLoopCount(1);
				tapPlayer.realize();
				tapPlayer.prefetch();
				tapPlayer.setMediaTime(0);
				tapPlayer.start();
			}
			catch(Exception e)
			{
			}
		}
		catch(Exception e)
		{
			System.out.println("play ex ==> in smash sound "+e);
		}
	}

	/**
	 * Player events are received but ignored.
	 */
	public final void playerUpdate(Player player, String property , Object value)
	{
	}	 
}
