/*
 * Draws a looping confetti animation at a random spot. Start places it and begins timing, and Step
 * advances it by the engine's frame delta and draws it. When the animation finishes it restarts at
 * a new spot, and Stop hides it.
 */
package dormerix.skiing_gameplay;

import dormerix.core.AnimationParams;

import java.util.Random;

public class Confetti 
{
	private AnimationParams m_Animation;
	/**
	 * Elapsed animation time; -1 means stopped, and Step then draws nothing.
	 */
	private int m_nCurrentTime;
	private Random m_rnd;
	private int m_nDrawX;
	private int m_nDrawY;
	
	public void Init()
	{
		m_Animation = new AnimationParams();
		m_Animation.Load("/confetti.esa");
		
		m_rnd = new Random();
		
		Stop();
	}
	
	public void Destroy()
	{
		m_Animation.Destroy();
		m_Animation = null;
	}
	
	private void NewPosition()
	{
		// Example: nextInt 1000 gives 1000 % 140 = 20, so X is 70.
		m_nDrawX = (Math.abs(m_rnd.nextInt()) % 140) + 50;
		m_nDrawY = (Math.abs(m_rnd.nextInt()) % 80) + 100;
	}
	
	public void Start(int nAddTime)
	{
		m_nCurrentTime = nAddTime;
		NewPosition();
	}
	
	public void Stop()
	{
		m_nCurrentTime = -1;
	}
	
	public void Step()
	{
		if (m_nCurrentTime >= 0)
		{
			m_nCurrentTime += Engine.m_Engine.m_nDeltaTime;
			
			int nFrame = m_Animation.GetFrameForTime(m_nCurrentTime);
			
			// animation finished - restart it at a new position
			if (nFrame >= 1000)
			{
				nFrame = 0;
				m_nCurrentTime = 0;
				NewPosition();
			}
			
			m_Animation.DrawFrame(nFrame, m_nDrawX, m_nDrawY);
		}
	}
}
