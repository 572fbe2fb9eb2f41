package org.fmod;

/**
 * Stand-in for FMOD's Android audio device, which is not rebuilt here: a() starts it and b()
 * stops it; no sound is played.
 */
public class FMODAudioDevice {
	private boolean m_Running;

	public synchronized void a() {
		m_Running = true;
	}

	public synchronized void b() {
		m_Running = false;
	}
}
