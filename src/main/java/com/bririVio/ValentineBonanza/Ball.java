package com.bririVio.ValentineBonanza;

/**
 * One ball of the chain: no is its step along the track (below 0 it has not come on yet).
 */
public class Ball
{
	int no;
	byte clr;
	// 1 while it is pulled back toward a same-coloured ball behind it.
	byte type;

	public Ball(int no, int clr)
	{
		set(no, clr);
	}
	void set(int no, int clr)
	{
		this.no = no;
		this.clr = (byte)clr;
		type = 0;
	}
}
