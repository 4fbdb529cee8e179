/*
 * Drives the game as a player would, through taps in screen units and single frames, then checks
 * the screen number in M, the renderer's fields, saved preferences, toasts and sounds. Each test
 * starts from a fresh boot in world 0 at normal speed. play(n) puts level n in play with the chain
 * frozen at known steps.
 */
package com.bririVio.ValentineBonanza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * One test for each thing the game offers, driven by taps and frames as a player would.
 */
public class PlayTest extends GameCase
{
	@Test
	public void startShowsTheSplashThenTheMenu()
	{
		assertEquals(0, M.GameScreen);
		frames(50);
		assertEquals(0, M.GameScreen);
		frames(1);
		assertEquals(1, M.GameScreen);
	}
	@Test
	public void aboutAndHelpGoBackToTheMenu()
	{
		frames(60);
		// Menu corners: top-left opens About, bottom-left opens Help, top-right exits,
		// bottom-right opens the world chooser. The bottom-right corner of About and of Help goes
		// back to the menu.
		tap(-0.88f, 0.8f);
		assertEquals(4, M.GameScreen);
		tap(0.85f, -0.85f);
		assertEquals(1, M.GameScreen);
		tap(-0.88f, -0.8f);
		assertEquals(7, M.GameScreen);
		tap(0.85f, -0.85f);
		assertEquals(1, M.GameScreen);
	}
	@Test
	public void exitClosesTheGame()
	{
		frames(60);
		tap(0.88f, 0.8f);
		assertTrue(phone.start.get().isFinishing());
	}
	@Test
	public void playOpensTheWorldChooserAndItsLevels()
	{
		// Saved before boot so the renderer reads them at start: level 11 cleared, and three stars
		// on level index 10.
		save("levelDetail", "clearLevel", 11);
		save("levelDetail", "mST10", 3);
		boot();
		frames(60);
		tap(0.88f, -0.8f);
		assertNotNull(phone.world);
		phone.tap(240, 160);
		frames(1);
		assertNull(phone.world);
		assertEquals(1, M.WorldofLevels);
		assertEquals(2, M.GameScreen);
		assertEquals(3, gr.mLD[10].stars);
		// A tap at x 0 leaves level choice unchanged. The second cell, at x -1/3, loads level 12,
		// one past clearLevel 11.
		tap(0, 0.25f);
		assertEquals(2, M.GameScreen);
		tap(-1 + 2 / 3f, 0.25f);
		assertEquals(10, M.GameScreen);
		assertEquals(12, gr.mLevel);
	}
	@Test
	public void anOpenLevelLoadsThenPlaysWithMusic()
	{
		M.GameScreen = 2;
		tap(-1 + 1 / 3f, 0.25f);
		assertEquals(10, M.GameScreen);
		frames(81);
		assertEquals(3, M.GameScreen);
		assertTrue(M.mPlayer.isPlaying());
	}
	@Test
	public void aShotJoinsTheChainBurstsThreeAndAMissComesBack()
	{
		play(1);
		gr.mCB.clr = 0;
		gr.mCB.power = 0;
		// play(1) leaves colours 2 and 3 alternating, so this colour-0 shot adds the only colour-0
		// ball.
		shootUp();
		assertEquals(1, onTrack(0));
		assertTrue(gr.fillBar > 1);
		gr.mBall[4].clr = gr.mBall[5].clr = 0;
		gr.mCB.clr = 0;
		gr.mCB.power = 0;
		float bar = gr.fillBar;
		int balls = onTrack(-1);
		// With balls 4 and 5 also set to colour 0, this shot removes every colour-0 ball and the
		// track count drops by three.
		shootUp();
		assertEquals(0, onTrack(0));
		assertEquals(balls - 3, onTrack(-1));
		assertTrue(gr.fillBar > bar);
		assertTrue(gr.mBlast[0].count >= 0);
		tap(0, -1);
		assertTrue(gr.mCB.vy < 0);
		frames(12);
		assertEquals(0, gr.mCB.vy, 0);
		assertEquals(balls - 3, onTrack(-1));
		// On a track that holds the whole chain, a shot at its rearmost ball takes the last slot.
		gr.mPixel = Arrays.copyOf(gr.mPixel, 4400);
		Arrays.fill(gr.mPixel, 1881, 4400, gr.mPixel[1880]);
		// Ball 0 sits at step 4330 and ball 118 at 1380, with ball 119 trailing at 1337.
		for(int j = 0; j < gr.mBall.length; j++)
			gr.mBall[j].set(1380 + 25 * (118 - j), 2);
		gr.mBall[119].set(1337, 2);
		gr.mCB.clr = 0;
		gr.mCB.power = 0;
		shootUp();
		assertEquals(0, gr.mBall[119].clr);
	}
	@Test
	public void eachPowerBallDoesItsOwnThing()
	{
		int speeds[] = {M.SlowSpeed, M.ReverseSpeed, M.Freeze};
		for(int power = 1; power <= 8; power++)
		{
			play(1);
			gr.mCB.clr = 0;
			gr.mCB.power = power;
			if(power >= 5 && power <= 7)
				M.Speed = M.NormalSpeed;
			shootUp();
			if(power == 1)
				assertEquals(0, onTrack(0));
			// play(1) puts 13 balls on the track, at steps 310 down to 10. Power 2 leaves 12,
			// power 8 leaves one, and power 3 clears the seven colour-2 balls.
			if(power == 2)
				assertEquals(12, onTrack(-1));
			if(power == 3)
				assertEquals(0, onTrack(2));
			if(power == 4)
				assertTrue(onTrack(-1) < 12);
			if(power >= 5 && power <= 7)
				assertEquals(speeds[power - 5], M.Speed);
			if(power == 7)
			{
				frames(101);
				assertEquals(M.NormalSpeed, M.Speed);
			}
			if(power == 8)
				assertEquals(1, onTrack(-1));
		}
	}
	@Test
	public void aStarShowsUpAndShootingItScores()
	{
		play(1);
		// With the chain kept off the track, the star shows within 220 frames, and a tap on it
		// adds 500 within 15 frames.
		for(Ball b : gr.mBall)
			b.no = -1000;
		gr.mCB.power = 0;
		for(int i = 0; i < 220 && gr.mZombie.x > 1.2f; i++)
			frames(1);
		assertEquals(1, gr.mZombie.showStars);
		int score = gr.mScore;
		tap(gr.mZombie.x, gr.mZombie.y);
		frames(15);
		assertEquals(1, gr.mZombie.collectStarts);
		assertEquals(score + 500, gr.mScore);
	}
	@Test
	public void thePausePanelResumesRestartsSwitchesAndLeaves()
	{
		play(1);
		tap(0.85f, 0.85f);
		assertEquals(6, M.GameScreen);
		assertNull(M.mPlayer);
		frames(10);
		// The pause panel's buttons run down from y 0.8 in steps of 0.38: resume, restart, level
		// choice, sound, music.
		tap(gr.pauseX + 0.083f, 0.8f - 3 * 0.38f);
		assertFalse(M.setValue);
		tap(gr.pauseX + 0.083f, 0.8f - 4 * 0.38f);
		assertFalse(M.BackValue);
		tap(gr.pauseX + 0.083f, 0.8f);
		frames(10);
		assertEquals(3, M.GameScreen);
		// With music off, resuming starts no player, and with sound off, a shot plays no shoot
		// sound.
		assertNull(M.mPlayer);
		shadowOf(M.mSoundPool).clearPlayed();
		tap(0.3f, -0.3f);
		assertFalse(shadowOf(M.mSoundPool).wasResourcePlayed(R.drawable.shoot));
		tap(0.85f, 0.85f);
		frames(10);
		tap(gr.pauseX + 0.083f, 0.8f - 0.38f);
		assertEquals(10, M.GameScreen);
		play(1);
		tap(0.85f, 0.85f);
		frames(10);
		tap(gr.pauseX + 0.083f, 0.8f - 2 * 0.38f);
		assertEquals(2, M.GameScreen);
	}
	@Test
	public void aWonLevelSavesItsResultAndOpensTheNextWorldOnlyWithFiftyStars()
	{
		play(1);
		gr.mZombie.collectStarts = 3;
		gr.mScore = 900;
		// Three stars, 900 points and fillBar 39 win on the next frame. The result is saved and
		// clearLevel becomes 1.
		gr.fillBar = 39;
		frames(1);
		assertEquals(9, M.GameScreen);
		assertEquals(900, gr.mLD[0].highScore);
		assertEquals(1, gr.clearLevel);
		assertEquals(3, phone.start.get().getSharedPreferences("levelDetail", 0).getInt("mST0", 0));
		tap(0.75f, -0.33f);
		assertEquals(2, gr.mLevel);
		assertEquals(10, M.GameScreen);
		play(10);
		gr.fillBar = 39;
		frames(1);
		tap(0.75f, -0.33f);
		// Leaving the first world needs 50 stars over its ten levels. Five on each, saved here,
		// open level 11 in world index 1.
		assertEquals("Please Collect 50 Starts from before Last World", ShadowToast.getTextOfLatestToast());
		assertEquals(10, gr.mLevel);
		for(int i = 0; i < 10; i++)
			save("levelDetail", "mST" + i, 5);
		tap(0.75f, -0.33f);
		assertEquals(1, M.WorldofLevels);
		assertEquals(11, gr.mLevel);
	}
	@Test
	public void aLostLevelShowsTheResultThenRetries()
	{
		play(1);
		// The chain is placed just short of the track's end, so at normal speed it runs off and
		// the level fails.
		for(int j = 0; j < gr.mBall.length; j++)
			gr.mBall[j].set(gr.mPixel.length - 30 - 25 * j, 2);
		M.Speed = M.NormalSpeed;
		for(int i = 0; i < 400 && M.GameScreen == 3; i++)
			frames(1);
		assertEquals(8, M.GameScreen);
		tap(0.47f, -0.62f);
		assertEquals(10, M.GameScreen);
		assertEquals(0, gr.mScore);
	}
	@Test
	public void theThirtiethLevelWonClosesTheGameThenTheMenu()
	{
		play(30);
		gr.fillBar = 39;
		frames(1);
		assertEquals(11, M.GameScreen);
		tap(0.92f, -0.88f);
		assertEquals(1, M.GameScreen);
	}
	@Test
	public void aGameLeftInPlayStartsAgainPausedInTheSameLevelAndWorld()
	{
		M.WorldofLevels = 1;
		play(12);
		// A fresh boot after pausing comes back paused, with ball 3 still at step 235.
		phone.start.pause();
		M.WorldofLevels = 0;
		M.GameScreen = 0;
		boot();
		assertEquals(6, M.GameScreen);
		assertEquals(12, gr.mLevel);
		assertEquals(1, M.WorldofLevels);
		assertEquals(310 - 25 * 3, gr.mBall[3].no);
	}
}
