package com.bririVio.ValentineBonanza;

/**
 * A menu ball circling (x, y) by rx and ry; (cx, cy) is where it is.
 */
public class SplashAni
{
	float x, y, rx, ry, ang, cx, cy;

	void Set(float x, float y, float rx, float ry, float ang)
	{
		this.x = x;
		this.y = y;
		this.rx = rx;
		this.ry = ry;
		this.ang = ang;
		update();
	}
	void update()
	{
		ang = (ang + 3) % 360;
		cx = x + rx * (float)Math.sin(Math.toRadians(ang));
		cy = y + ry * (float)Math.cos(Math.toRadians(ang));
	}
}
