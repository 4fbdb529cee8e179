package com.bririVio.ValentineBonanza;

/**
 * An explosion of five frames at track step no; the slot is free while count is below 0.
 */
public class Blast
{
	int no, count;

	public Blast(int no, int count)
	{
		this.no = no;
		this.count = count;
	}
	// set(-1) frees the slot.
	void set(int no)
	{
		this.no = no;
		count = no < 0 ? -1 : 5;
	}
}
