package com.bririVio.ValentineBonanza;

/**
 * One point of the traced track, in screen units.
 */
public class Pixel
{
	float x, y;

	public Pixel(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
