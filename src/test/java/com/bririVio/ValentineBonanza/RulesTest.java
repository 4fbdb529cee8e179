/*
 * Checks single rules directly on the renderer and its root: matching and bursting in the chain,
 * the shot's bearing from GetAngle, and the traced track of every level.
 */
package com.bririVio.ValentineBonanza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.graphics.Bitmap;

/**
 * The rules that play rests on: the chain's match and burst, the shot's bearing, the tracks.
 */
public class RulesTest extends GameCase
{
	@Test
	public void twoStayThreeBurstAndTheEndsJoinToBurstAgain()
	{
		play(1);
		int balls = onTrack(-1);
		gr.mBall[1].clr = gr.mBall[2].clr = gr.mBall[6].clr = 1;
		gr.mBall[3].clr = gr.mBall[4].clr = 0;
		gr.root.checkForblast(3);
		assertEquals(balls, onTrack(-1));
		gr.mBall[5].clr = 0;
		// Ball 5 makes a run of three colour-0 balls, which burst. Balls 2 and 6, both colour 1,
		// become the ends, and ball 2 is pulled back until balls 1, 2 and 6 burst within 40
		// frames.
		gr.root.checkForblast(4);
		assertEquals(balls - 3, onTrack(-1));
		assertEquals(0, onTrack(0));
		assertEquals(1, gr.mBall[2].type);
		M.Speed = M.NormalSpeed;
		frames(40);
		assertEquals(0, onTrack(1));
	}
	@Test
	public void theShotsBearingRunsClockwiseFromUp()
	{
		assertEquals(45, gr.root.GetAngle(1, 1, 0, 0), 1e-9);
		assertEquals(135, gr.root.GetAngle(1, -1, 0, 0), 1e-9);
		assertEquals(225, gr.root.GetAngle(-1, -1, 0, 0), 1e-9);
		assertEquals(315, gr.root.GetAngle(-1, 1, 0, 0), 1e-9);
	}
	@Test
	public void everyLevelsTrackTracesToItsEnd()
	{
		for(gr.mLevel = 1; gr.mLevel <= 30; gr.mLevel++)
		{
			gr.getArr();
			// Each level's track has 1881 points and ends at the same place.
			assertEquals(1881, gr.mPixel.length);
			assertEquals(gr.getX(80) + 0.18f, gr.mPixel[1880].x, 1e-6);
			assertEquals(gr.getY(160), gr.mPixel[1880].y, 1e-6);
		}
		// A walk stops at the image's edges, and an image with no track has none.
		Bitmap right = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		right.eraseColor(0xFF000000);
		// On a fully black 3-by-2 image the walk yields 3 points, not 6.
		assertEquals(3, gr.getPixel(right));
		assertEquals(1, gr.getPixel(Bitmap.createBitmap(new int[] {0xFF00FF00}, 1, 1, Bitmap.Config.ARGB_8888)));
		assertEquals(0, gr.getPixel(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)));
	}
}
