package com.bririVio.ValentineBonanza;

/**
 * A flying star or leaf: star is its image index, scal its size.
 */
public class StarAnimation
{
	float x, y, vx, vy, scal;
	int star;

	void set(float x, float y, float vx, float vy, int star)
	{
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.star = Math.abs(star);
		scal = 1;
	}
	// A burst star flies off and falls away, shrinking.
	void Update()
	{
		x += vx;
		y += vy;
		vy -= 0.08f;
		scal -= 0.02f;
	}
	// A menu star grows by vy up to vx, then shrinks away.
	void forSplash()
	{
		scal += vy;
		if(scal >= vx)
			vy = -Math.abs(vy);
	}
	void upDateLeaf()
	{
		power();
	}
	void power()
	{
		x += vx;
		y += vy;
	}
}
