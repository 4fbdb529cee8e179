/*
 * Draws every game screen and turns touches into screen changes, with both paths choosing their
 * work by the shared static M.GameScreen value: draw renders one frame and TouchEvent routes each
 * MotionEvent. All persistent game state sits in the renderer held in mGR: the balls, each an
 * index no into the path points mPixel plus a colour, the shot ball mCB, blast effects, star
 * animations and the scores. The local counters count and count2 time animations across screens,
 * and several handlers and overComp reset count. On screen 3, DrawGamePlay runs gameLogic before
 * drawing, and gameLogic ends a level through overComp, which writes the results to
 * SharedPreferences.
 */
package com.bririVio.ValentineBonanza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

/**
 * Extends Mesh, but every method here works on the renderer's shared state and on the two
 * animation counters.
 */
public class Group extends Mesh {
	/**
	 * Set once by the constructor; every texture, array, random source and Context used below is
	 * reached through it.
	 */
	GameRenderer mGR = null;

	/**
	 * Frame counter. It sets the splash delay (shown until it reaches 50), the loading delay (more
	 * than 80) and the animation phases, and lets gameLogic move the chain on only two of every
	 * three frames. HandleLevel, HandleOver and overComp set it back to 0.
	 */
	int count=0;
	/**
	 * Slower counter that picks animation frames. It is advanced only on some multiples of count
	 * (every 2nd, 3rd or 4th, depending on the screen).
	 */
	int count2=0;
	 float scal=1;
	 float scalS=0.04f;
	 final int Check=100;
	 /**
	  * rotv flips to -1 once rot passes 45 and back to 1 once it drops below 0, so rot swings
	  * between -1 and 46.
	  */
	 int rot=0;
	 int rotv=1;
	public Group(GameRenderer _GameRenderer) {
		mGR=_GameRenderer;
	}
	
	/**
	 * Screen 0 shows the splash until count reaches 50, then loads "splash.jpg" into the same
	 * texture slot and moves to the menu. Screens 3, 5, 6, 8 and 9 all share DrawGamePlay, which
	 * runs the game logic only on 3 and adds the pause or result overlays. Case 11 falls through
	 * into an empty default.
	 */
	public void draw(GL10 gl) {
		switch (M.GameScreen) {
		case 0:
			mGR.mTex_Splash.draw(gl);
			if(count==50){
				mGR.mTex_Splash=mGR.add("splash.jpg");
				M.GameScreen=1;
			}
			count++;
			break;

		case 1:
			DrawMenu(gl);
			break;
		case 4:
		case 7:
			DrawHelp(gl);
			break;
		case 2:
			DrawLevel(gl);
			break;
		case 3:
		case 8:
		case 5:
		case 6:
		case 9:
				DrawGamePlay(gl);
			break;
		case 10:
			mGR.mTex_Splash1.draw(gl);
			mGR.mTex_Loading.drawPos(gl, 0, 0);
			
			// count2 rises every second frame here, so each of the three power-ball frames stays
			// up for two frames.
			mGR.mTex_PowerBall[3][count2%3].drawPos(gl, 0, -0.15f);
			// Gameplay starts after 81 loading frames, and the background music starts on that
			// same transition.
			if(count>80){
				M.GameScreen=3;
				M.play(mGR.mContext, R.drawable.bgsound);
			}
			count++;
			if(count%2==0){count2++;}
			break;
		case 11:
			DrawComp30(gl);
		default:
			break;
		}
	}
	
	

	/**
	 * Screens 0 and 10 take no touch input. Every event is reported as consumed.
	 */
	public boolean TouchEvent(MotionEvent event) {
		switch (M.GameScreen) {

	

		case 1:
			HandleMenu(event);
			break;
		case 4:
		case 7:
			HandleHelp(event);
			break;
		case 5:
			HandleStart(event);
			break;
		case 2:
			HandleLevel(event);
			break;
		case 3:
			HandlePlay(event);
			break;
		case 6:
			HandlePause(event);
			break;
		case 8:
		case 9:	
			HandleOver(event);
			break;
		case 11:
			HandleComp30(event);
		default:
			break;
		}
		return true;
	}
	void DrawEye(GL10 gl){
		mGR.mTex_EyeOpen.drawPos(gl, 0.59f, -0.0f);
	}
	/**
	 * Cycles the monkey frames every fourth count and rocks it by rot degrees about a point 0.455
	 * texture heights below its centre. While frame 1 is showing, LeafSet respawns leaves at (0.5,
	 * 0.5).
	 */
	void DrawMonkey(GL10 gl){
		
		if(count%4==0){count2++;}
		rot+=rotv;
		if(rot>45){rotv=-1;}
		if(rot<0){rotv=1;}
		if(count2%mGR.mTexMonkey.length==1){LeafSet(0.5f,.5f);}
		mGR.mTexMonkey[count2%mGR.mTexMonkey.length].drawRotetAtPoint(gl, rot, 0, 0.455f*-mGR.mTexMonkey[0].Height(), 0.7f, 1.15f);
	}
	/**
	 * Menu frame: background, two gun layers turning opposite ways about the first splash
	 * animation's point, bouncing balls, four corner buttons with the selected one redrawn at 1.2
	 * scale, the monkey, leaves and stars. mMenuSel maps 1 to exit (0.88, 0.8), 2 to play (0.88,
	 * -0.8), 3 to about (-0.88, 0.8) and 4 to help (-0.88, -0.8).
	 */
	void DrawMenu(GL10 gl) {
		mGR.mTex_Splash.draw(gl);
		mGR.mTex_Gun[2].drawRot2(gl, -mGR.mSplashAni[0].ang, mGR.mSplashAni[0].x, mGR.mSplashAni[0].y);
		mGR.mTex_Gun[0].drawRot2(gl, mGR.mSplashAni[0].ang, mGR.mSplashAni[0].x, mGR.mSplashAni[0].y);
		
		for (int i = 0; i < mGR.mSplashAni.length; i++) {
			mGR.mSplashAni[i].update();
			mGR.mTex_Ball[i%mGR.mTex_Ball.length].drawPos(gl, mGR.mSplashAni[i].cx,
					mGR.mSplashAni[i].cy);
			
			
		}

		mGR.mTex_About.drawPos(gl, -0.88f, 0.8f);
		mGR.mTex_Help.drawPos(gl, -0.88f, -0.8f);
		mGR.mTex_Exit.drawPos(gl, 0.88f, 0.8f);
		mGR.mTex_Play.drawPos(gl, 0.88f, -0.8f);
		DrawMonkey(gl);
		
		switch (mGR.mMenuSel) {
		case 1:
			mGR.mTex_Exit.drawScal(gl, 1.2f, 1.2f, 0.88f, 0.8f);
			break;
		case 2:
			mGR.mTex_Play.drawScal(gl, 1.2f, 1.2f, 0.88f, -0.8f);
			break;
		case 3:
			mGR.mTex_About.drawScal(gl, 1.2f, 1.2f, -0.88f, 0.8f);
			break;
		case 4:
			mGR.mTex_Help.drawScal(gl, 1.2f, 1.2f, -0.88f, -0.8f);
			break;
		}

		// Only leaves inside ±1.5 are drawn and advanced, and only while their scale is positive.
		// A leaf that leaves the screen freezes there until LeafSet reuses it.
		for (int i = 0; i < mGR.mSplashLeaf.length; i++) {
			if (mGR.mSplashLeaf[i].x < 1.5 && mGR.mSplashLeaf[i].x > -1.5
					&& mGR.mSplashLeaf[i].y < 1.5
					&& mGR.mSplashLeaf[i].y > -1.5) {
				if (mGR.mSplashLeaf[i].scal > 0) {
					mGR.mTexSplashleaf[mGR.mSplashLeaf[i].star].drawScal(gl,
							mGR.mSplashLeaf[i].scal, mGR.mSplashLeaf[i].scal,
							mGR.mSplashLeaf[i].x, mGR.mSplashLeaf[i].y);
				}
				mGR.mSplashLeaf[i].upDateLeaf();
			}

		}

		// Each frame one star slot, chosen round-robin by count, is respawned at a random point
		// with both coordinates in (-1, 1). Its scale is then forced to 0.01 so it starts small.
		count++;
		mGR.mStarAni[count % mGR.mStarAni.length]
				.set(
						(mGR.mRand.nextBoolean() ? mGR.mRand.nextFloat()
								: -mGR.mRand.nextFloat()),
						(mGR.mRand.nextBoolean() ? mGR.mRand.nextFloat()
								: -mGR.mRand.nextFloat()),
						0.3f, 0.01f, mGR.mRand.nextInt() % 18);
		mGR.mStarAni[count % mGR.mStarAni.length].scal = 0.01f;
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].x < 1.5 && mGR.mStarAni[i].x > -1.5
					&& mGR.mStarAni[i].y < 1.5 && mGR.mStarAni[i].y > -1.5) {
				if (mGR.mStarAni[i].scal > 0) {
					mGR.mTexStarBlast[mGR.mStarAni[i].star].drawScal(gl,
							mGR.mStarAni[i].scal, mGR.mStarAni[i].scal,
							mGR.mStarAni[i].x, mGR.mStarAni[i].y);
				}
				mGR.mStarAni[i].forSplash();
			}
		}
	}

	/**
	 * Reuses only leaves that went past the left, bottom or right edge. The third argument to set
	 * lies in (-0.007, 0.017), being 0.005 plus a value in (-1, 1) times 0.012. The fourth lies in
	 * (-0.055, -0.005].
	 */
	void LeafSet(float x,float y) {
		for (int i = 0; i < mGR.mSplashLeaf.length; i++) {
			if (mGR.mSplashLeaf[i].x < -1 || mGR.mSplashLeaf[i].y < -1
					|| mGR.mSplashLeaf[i].x > 1) {
				mGR.mSplashLeaf[i].set(x,y, 0.005f+
						(mGR.mRand.nextBoolean() ? mGR.mRand.nextFloat()
								: -mGR.mRand.nextFloat()) * 0.012f, -0.005f
						- mGR.mRand.nextFloat() * 0.05f, mGR.mRand.nextInt()
						% mGR.mTexSplashleaf.length);
			}
		}

	}

	/**
	 * Selection is recomputed on every event, so a press or drag highlights a button and only
	 * ACTION_UP acts on it. Each corner counts as a circle with the play texture's width as radius
	 * plus a 0.05 touch radius. A later test overrides an earlier one where they overlap.
	 */
	boolean HandleMenu(MotionEvent event) {
		mGR.mMenuSel = 0;
		if (CirCir(0.88f, 0.8f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 1;
		}
		if (CirCir(0.88f, -0.8f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 2;
		}
		if (CirCir(-0.88f, 0.8f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 3;
		}
		if (CirCir(-0.88f, -0.8f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 4;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (mGR.mMenuSel) {

			case 1:
				mGR.mStart.get();
				break;
			case 2:
				Intent myIntent = new Intent(mGR.mContext,
						GameWorld.class);
				mGR.mContext.startActivity(myIntent);
				break;
			case 3:
				// About and help share one screen layout through mTex_HelpScr. The screen value (4
				// or 7) records which one is open.
				mGR.mTex_HelpScr = mGR.add("aboutus.png");
				M.GameScreen = 4;
				break;
			case 4:
				mGR.mTex_HelpScr = mGR.add("helpscr.png");
				M.GameScreen = 7;
				break;

			}
			mGR.mMenuSel = 0;

		}

		return true;
	}

	/**
	 * Shows the ten levels of the current world. Slot i is absolute level index
	 * WorldofLevels*10+i, at column x = -1 + 2*((i%5)+1)/6 (about -0.67, -0.33, 0, 0.33, 0.67) and
	 * row y 0.35 or -0.35. A slot is unlocked when clearLevel is at least its index, so clearLevel
	 * 3 in world 0 unlocks levels 1 to 4.
	 */
	void DrawLevel(GL10 gl) {

		mGR.mTex_Splash1.draw(gl);
		for (int i = 0; i < 10; i++) {
			if (mGR.clearLevel >= ((M.WorldofLevels*10)+i)) {

				mGR.mTex_levellock[1].drawPos(gl, -1 + 2
						* (((i % 5) + 1) / 6.0f), (i < 5) ? 0.35f
						: -.35f);
				// Five star icons spaced 0.05 apart, starting 0.1 left of the slot. An icon is
				// filled while j is below the level's saved star count.
				for(int j=0;j<5;j++){
					if(mGR.mLD[(M.WorldofLevels*10)+i].stars>j){
						mGR.mTex_LvlStart[0].drawPos(gl, -1.1f + 2
								* (((i % 5) + 1) / 6.0f)+j*0.05f, (i < 5) ? 0.08f
								: -.62f);
					}else{
						mGR.mTex_LvlStart[1].drawPos(gl, -1.1f + 2
								* (((i % 5) + 1) / 6.0f)+j*0.05f, (i < 5) ? 0.08f
								: -.62f);
					}
				}
				// The first nine numbers sit 0.005 right of the slot centre and the tenth sits
				// 0.015 left of it.
				if(i<9){
				drawNumber(gl, i + 1+M.WorldofLevels*10, 0.005f + (-1 + 2
						* (((i % 5) + 1) / 6.0f)), (i < 5) ? 0.6f
						: -.1f);
				}else{
					drawNumber(gl, i + 1+M.WorldofLevels*10, -1 + 2
							* (((i % 5) + 1) / 6.0f)-0.015f, (i < 5) ? 0.6f
							: -.1f);
				}
			} else {
				mGR.mTex_levellock[0].drawPos(gl, -1 + 2
						* (((i % 5) + 1) / 6.0f), (i < 5) ? 0.35f
						: -.35f);
			}
		}
		
		// 500 is the back-button selection set by HandleLevel.
		if(mGR.mMenuSel==500){
		mGR.mTex_Back[1].drawPos(gl, 0.92f, -0.88f);
		}else{
			mGR.mTex_Back[0].drawPos(gl, 0.92f, -0.88f);
		}
		
	}

	/**
	 * Hit circles use row centres of 0.25 and -0.25, and the selection becomes the 1-based
	 * absolute level number. On release a level n is started only when n-2 < clearLevel, which is
	 * the same unlock rule DrawLevel applies to index n-1. Example: with clearLevel 3, levels up
	 * to 4 can start.
	 */
	boolean HandleLevel(MotionEvent event) {
		mGR.mMenuSel = 0;
		count=0;
		for (int i = 0; i < 10; i++) {

			if (CirCir(-1 + 2 * (((i % 5) + 1) / 6.0f),
					(i < 5) ? 0.25f : -0.25f, mGR.mTex_Play.width(), screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel =i+1+(M.WorldofLevels*10);
				break;
			}

		}
		// The back-button test comes after the grid, so it wins over any slot it overlaps.
		if (CirCir(0.85f, -0.85f, mGR.mTex_Back[0].width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 500;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			switch (mGR.mMenuSel) {
			case 0:
				break;
			case 500:
				Intent myIntent = new Intent(mGR.mContext,
						GameWorld.class);
				mGR.mContext.startActivity(myIntent);
				break;
			default:
				if ((mGR.mMenuSel-2) < mGR.clearLevel) {

					mGR.mLevel = mGR.mMenuSel;
					mGR.reset();

				}
				break;
			}

			mGR.mMenuSel = 0;

		}

		return true;
	}

	/**
	 * The back texture is picked by mMenuSel%2, so selection 1 shows the pressed image.
	 */
	void DrawHelp(GL10 gl) {
		mGR.mTex_Splash1.draw(gl);
		if (mGR.mTex_HelpScr != null) {
			mGR.mTex_HelpScr.drawPos(gl, 0, 0);
		}
		mGR.mTex_Back[mGR.mMenuSel%2].drawPos(gl, 0.85f, -0.85f);
		
	}

	/**
	 * The back circle at (0.85, -0.85) returns to the menu on release. The second circle is tested
	 * only on screen 7.
	 */
	boolean HandleHelp(MotionEvent event) {
		mGR.mMenuSel = 0;
		if (CirCir(0.85f, -0.85f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 1;
		}
		if (CirCir(0.f, -0.8f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)&& M.GameScreen==7) {
			mGR.mMenuSel = 2;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = 1;
				break;
			case 2:
				break;
			}
			mGR.mMenuSel = 0;

		}

		return true;
	}

	
	/**
	 * Called each frame on screens 8 and 9. The score is centred on x 0.65 by starting
	 * digits*fontWidth/2 to its left: five digits with width 0.04 start at 0.55. Button 8 and
	 * selection 2 appear only on screen 9.
	 */
	void DrawOver(GL10 gl) {
		M.loopStopgameover();
		mGR.mTex_Over.drawPos(gl, 1-mGR.mTex_Over.width()/2-0.1f, 0);
		if(M.GameScreen==9){
			mGR.mTex_Comp.drawPos(gl, 1-mGR.mTex_Over.width()/2-0.1f, 0.6f);
			mGR.mTex_Button[8].drawPos(gl, 0.75f,-0.33f);
			
		}
		
		String sc=""+mGR.mScore;
		drawNumber(gl, mGR.mScore, 0.65f-(sc.length()*mGR.mTex_Font[0].width())/2,	0.08f);
		mGR.mTex_Button[2].drawPos(gl, 0.5f,-0.33f);
		
		mGR.mTex_Button[1].drawPos(gl, 0.5f,-0.62f);
		switch (mGR.mMenuSel) {
		case 1:
			mGR.mTex_Sel.drawPos(gl, 0.5f,-0.33f);
			break;
		case 2:
			mGR.mTex_Sel.drawPos(gl, 0.75f,-0.33f);
			break;
		case 3:
			
			mGR.mTex_Sel.drawPos(gl, 0.5f,-0.62f);
			break;

		
		}
		
		// Every fifth frame one more earned star is revealed, up to the stars collected and never
		// more than five, each with a burst at its slot. overComp sets SwichCount to -2, so the
		// first star appears on the third step.
		if(count%5==0&&mGR.mZombie.SwichCount<mGR.mZombie.collectStarts&&mGR.mZombie.SwichCount<5){
			mGR.mZombie.SwichCount++;
				switch (mGR.mZombie.SwichCount%6) {
				case 1:
					StartReset(0.44f, 0.34f);
					break;
				case 2:
					StartReset(0.54f, 0.38f);
					break;
				case 3:
					StartReset(0.635f, 0.395f);
					break;
				case 4:
					StartReset(0.73f, 0.37f);
					break;
				case 5:
					StartReset(0.825f, 0.325f);
					break;
				}
		
		}
		// The cases fall through on purpose, so a count of n draws stars n down to 1. For example,
		// 3 draws the stars at 0.635, 0.545 and 0.45.
		switch (mGR.mZombie.SwichCount%6) {
		case 5:
			mGR.mTex_Star.drawScal(gl, 1f, 1f, 0.825f, 0.28f);
		case 4:
			mGR.mTex_Star.drawScal(gl, 1f, 1f, 0.73f, 0.34f);
		case 3:
			mGR.mTex_Star.drawScal(gl, 1f, 1f, 0.635f, 0.36f);
		case 2:
			mGR.mTex_Star.drawScal(gl, 1f, 1f, 0.545f, 0.33f);	
		case 1:
			mGR.mTex_Star.drawScal(gl, 1f, 1f, 0.45f, 0.28f);	
			break;		
		}
		for (int i= 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].x < 1.5 && mGR.mStarAni[i].x > -1.5
					&& mGR.mStarAni[i].y < 1.5 && mGR.mStarAni[i].y > -1.5) {
				if (mGR.mStarAni[i].scal > 0) {
					mGR.mTexStarBlast[mGR.mStarAni[i].star].drawScal(gl,
							mGR.mStarAni[i].scal, mGR.mStarAni[i].scal,
							mGR.mStarAni[i].x, mGR.mStarAni[i].y);
				}
				mGR.mStarAni[i].Update();
			}
		}
		
	}
	/**
	 * Hit radius is half the selection texture's width plus 0.05. On release: 1 goes to level
	 * select, 2 (screen 9 only) moves on to the next level, 3 retries through screen 5.
	 */
	boolean HandleOver(MotionEvent event) {
		mGR.mMenuSel = 0;
		count=0;
		if (CirCir(0.5f,-0.33f, mGR.mTex_Sel.width()/2, screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 1;
		}
		if (CirCir(0.75f,-0.33f, mGR.mTex_Sel.width()/2, screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)&& M.GameScreen==9) {
			mGR.mMenuSel = 2;
		}
		if (CirCir(0.47f,-0.62f,  mGR.mTex_Sel.width()/2, screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 3;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = 2;
				break;
			case 2:
				count=0;
				boolean World=true;
				// Leaving the last level of a world (10, 20, ...) needs getValue to approve the
				// star total first. For example, mLevel 10 is checked before level 11 starts.
				if(mGR.mLevel%10==0){
					World=getValue();
					
				}
				if(World){
				mGR.mLevel++;
				mGR.reset();
				}
				break;
			case 3:
				count=0;
				mGR.retry();
				M.GameScreen = 5;
				mGR.reset();
				break;
			}

			mGR.mMenuSel = 0;

		}

		return true;
	}
	/**
	 * Five buttons are stacked at y 0.80, 0.42, 0.04, -0.34 and -0.72 beside the sliding panel.
	 * Buttons 3 and 4 get overlay textures 6 and 9 while M.setValue or M.BackValue is false.
	 */
	void DrawPause(GL10 gl){
		for(int i=0;i<5;i++){
			mGR.mTex_Button[i].drawPos(gl, mGR.pauseX+0.083f, 0.80f-i*(0.38f));
			
			if(M.setValue==false){
				if(i==3){
			mGR.mTex_Button[6].drawPos(gl, mGR.pauseX+0.083f, 0.80f-i*(0.38f));
				}
			}
			if(M.BackValue==false){
				if(i==4){
			mGR.mTex_Button[9].drawPos(gl, mGR.pauseX+0.083f, 0.80f-i*(0.38f));
				}
			}
			if(mGR.mMenuSel-1==i){
				mGR.mTex_Sel.drawPos(gl, mGR.pauseX+0.083f, 0.80f-i*(0.38f));
			}
			
		}
	}
	/**
	 * Button i maps to selection i+1. Resume sets pauseX 0.81 and speed +0.1, so DrawGamePlay
	 * slides the panel right until it passes 1.5 and play returns. Selections 4 and 5 flip the two
	 * flags that DrawPause reflects.
	 */
	boolean HandlePause(MotionEvent event){
		mGR.mMenuSel=0;
		for(int i=0;i<5;i++){
			if (CirCir(mGR.pauseX+0.083f, 0.80f-i*(0.38f),  mGR.mTex_Sel.width()/2, screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
					mGR.mMenuSel=i+1;
			}
		}
		 if (event.getAction() == MotionEvent.ACTION_UP){
			 switch (mGR.mMenuSel) {
			case 1:
				mGR.pauseX=0.81f;
				mGR.pauseVx=0.1f;
				M.play(mGR.mContext, R.drawable.bgsound);
				break;
			case 2:
				mGR.reset();
				break;
			case 3:
				M.GameScreen=2;
				break;
			case 4:
				M.setValue=!M.setValue;
				break;
			case 5:
				M.BackValue=!M.BackValue;
				break;
				
			default:
				break;
			}
			 mGR.mMenuSel=0;
		 }
		return true;
	}
	/**
	 * Runs once per frame, only on screen 3. The steps run in order: star pickup, shot hitting the
	 * chain, chain advance and end-of-path count, win or loss checks, pulling the front back after
	 * gaps, shot movement, and the zombie timer.
	 */
	void gameLogic() {

		// collect star
		if (CirCir(mGR.mCB.x, mGR.mCB.y, 0.05f, mGR.mZombie.x, mGR.mZombie.y,
				(mGR.mTex_Zombie[0].width()/2.0f))) {
			mGR.mZombie.collectStarts++;
			
			Start4Reset(mGR.mZombie.x, mGR.mZombie.y);
			mGR.mZombie.reset();
			mGR.mCB.ResetBall();
			mGR.fillBar+=0.8f*M.incFill;
			mGR.mScore+=500;
			M.sound5(mGR.mContext, R.drawable.star);
		}
		// ball contact check and logic
		for (int i = 0; i < mGR.mBall.length&&M.Speed!=M.OverSpeed; i++) { 
			if (mGR.mBall[i].no > -1 && mGR.mBall[i].no < mGR.mPixel.length
					&& CirCir(mGR.mCB.x, mGR.mCB.y, 0.05f,
							mGR.mPixel[mGR.mBall[i].no].x,
							mGR.mPixel[mGR.mBall[i].no].y, 0.05f)) {
				// The first contact only brakes the shot to 20% of its speed (vx 0.1 becomes 0.02)
				// and pulls ball i and every ball behind it back one path point. The power effect
				// or insertion happens on the next contact frame.
				if (mGR.mCB.cont < 1) {
					mGR.mCB.vx -= mGR.mCB.vx * 0.8f;
					mGR.mCB.vy -= mGR.mCB.vy * 0.8f;

					mGR.mCB.cont++;
					for (int j = i; j < mGR.mBall.length; j++) {

						mGR.mBall[j].no--;
					}
					if(mGR.mCB.cont==1){M.sound6(mGR.mContext, R.drawable.ballinsert);}
				} else if (mGR.mCB.power == 8) {
					for (int j = 0; j < mGR.mBall.length&& j<mGR.mBlast.length; j++) {
						mGR.mBlast[j].set(mGR.mBall[j].no);
					}
					for (int j = 0; j < mGR.mBall.length; j++) {
					mGR.mBall[j].set(-mGR.mGap*j, Math.abs(mGR.mRand.nextInt()%mGR.noBall));
					}
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.6f*M.incFill;
					mGR.mScore+=555;
					M.sound1(mGR.mContext, R.drawable.blast);
				} else if (mGR.mCB.power == 7) {
					mGR.mCB.speedCounter = 100;
					M.Speed = M.Freeze;
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.5f*M.incFill;
					mGR.mScore+=567;
					mGR.mBlast[0].set(mGR.mBall[i].no); 
                    M.sound1(mGR.mContext,R.drawable.blast);
				} else if (mGR.mCB.power == 6) {
					mGR.mCB.speedCounter = 100;
					M.Speed = M.ReverseSpeed;
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.4f*M.incFill;
					mGR.mScore+=123;
					mGR.mBlast[0].set(mGR.mBall[i].no);
                    M.sound1(mGR.mContext,R.drawable.blast);
				} else if (mGR.mCB.power == 5) {
					mGR.mCB.speedCounter = 100;
					M.Speed = M.SlowSpeed;
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.3f*M.incFill;
					mGR.mScore+=5432;
					mGR.mBlast[0].set(mGR.mBall[i].no); 
                    M.sound1(mGR.mContext, R.drawable.blast);
				} else if (mGR.mCB.power == 4) {
					DeleteAreaOfball();
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.3f*M.incFill;
					mGR.mScore+=1234;
                    M.sound1(mGR.mContext, R.drawable.blast);
				} else if (mGR.mCB.power == 3) {
					DeleteSameColorball(mGR.mBall[i].clr);
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.3f*M.incFill;
					mGR.mScore+=1111;
                    M.sound1(mGR.mContext, R.drawable.blast);
				} else if (mGR.mCB.power == 2) {
					DeleteOneball(i);
					mGR.mCB.ResetBall();
					mGR.fillBar+=0.3f*M.incFill;
					mGR.mScore+=6655;
                    M.sound1(mGR.mContext, R.drawable.blast);
				} else {
					if (mGR.mCB.power == 1) {
						mGR.mCB.clr = mGR.mBall[i].clr;
					}
					// Insertion keeps the positions and shifts colours one slot toward the tail,
					// dropping the last colour, so slot k, behind i or the last slot when i is the
					// rearmost ball, can take the shot's colour.
					// shortball then pushes the rear group forward by 6 to make room.
					int k = Math.min(i + 1, mGR.mBall.length - 1);
					int no = mGR.mBall[k].no;
					byte pClr = mGR.mBall[k].clr;
					// pClr starts as ball k's own colour, so k keeps it and each later ball takes
					// the one before. Colours [A,B,C] from k become [A,A,B], and then k is
					// overwritten with the shot colour: [S,A,B].
					for (int j = k; j < mGR.mBall.length; j++) {
						byte tmp = mGR.mBall[j].clr;
						mGR.mBall[j].clr = pClr;
						pClr = tmp;

					}

					mGR.mBall[k].no = no;
					mGR.mBall[k].clr = mGR.mCB.clr;
					shortball();
					// A run of three or more including the inserted ball pops before spacing is
					// restored.
					checkForblast(k);
					mGR.mCB.ResetBall();
					resetNegitiveBalls();
					mGR.fillBar+=0.25f*M.incFill;
					// Insertion scores a random 0 to 999.
					mGR.mScore+=Math.abs(mGR.mRand.nextInt()%1000);
				}
				break;
			}
		}
		mGR.mCB.OverCounter = 0;
		// ball check for over
		for (int i = mGR.mBall.length - 1; i >= 0; i--) {

			if (i < mGR.mBall.length - 1 && M.Speed == M.NormalSpeed) {

				if (mGR.mBall[i + 1].no < mGR.mBall[i].no - mGR.mGap) {
					break;
				}
			}
			
			if(count%3!=0){mGR.mBall[i].no += M.Speed;}

			// The first time a ball reaches the path end, balls with no > 0 are packed into the
			// highest indices in order. The remaining low indices are placed at mPixel.length,
			// +mGap and so on, so they count as finished. Example with 10 balls and 7 active:
			// balls 0..6 move to 3..9, and 2, 1, 0 go past the end.
			if (mGR.mBall[i].no >= mGR.mPixel.length) {

				if (M.Speed != M.OverSpeed) {
					int active = 0;
					int no = mGR.mPixel.length;
					for (int j = 0; j < mGR.mBall.length; j++) {
						if (mGR.mBall[j].no > 0) {
							active++;
						}
					}
					int k = active - 1;
					for (int j = mGR.mBall.length - 1; k >= 0; k--, j--) {
						mGR.mBall[j].no = mGR.mBall[k].no;
						mGR.mBall[j].clr = mGR.mBall[k].clr;

					}
					for (int j = (mGR.mBall.length - active) - 1; j >= 0; j--) {
						mGR.mBall[j].no = no;
						no += mGR.mGap;
					}
				}
				M.Speed = M.OverSpeed;
				mGR.mCB.OverCounter++;
			}
		}
		// The game-over sound plays on frames where one or two balls are past the end.
		if (mGR.mCB.OverCounter > 0 && mGR.mCB.OverCounter < 3) {
			M.sound7(mGR.mContext, R.drawable.gameover);
		}
		// A fill bar above 38.2 wins (screen 9). Nearly the whole chain past the end loses (screen
		// 8).
		if(mGR.fillBar>38.2f){M.GameScreen=9;overComp();}
		if (mGR.mCB.OverCounter >= mGR.mBall.length - 1) {
			M.GameScreen = 8;
			overComp();
		}

		// blast for blinking ball
		boolean isgoBack = false;
		// A type-1 ball sits ahead of a gap whose far side has its colour. It and every ball ahead
		// of it move back 2*Speed per frame until the ball behind is within mGap. Then the mark is
		// cleared and checkForblast tests the rejoined run.
		for (int i = mGR.mBall.length - 1; i >= 0; i--) {
			if (mGR.mBall[i].type == 1) {
				isgoBack = true;

				if (mGR.mBall[i + 1].no > mGR.mBall[i].no - mGR.mGap) {
					mGR.mBall[i].type = 0;
					checkForblast(i);
					break;
				}
			}
			if (isgoBack) {
				mGR.mBall[i].no -= M.Speed * 2;
			}

		}

		mGR.mCB.Update();
		// check for zombie
		if(mGR.mZombie.resetCount==0){mGR.mZombie.reset();}
		mGR.mZombie.resetCount--;
		if(mGR.mZombie.resetCount<0){
			if(count%200==0&&mGR.mZombie.showStars<7){
			mGR.mZombie.set();
			}
		}
	}

	/**
	 * Logic runs only on screen 3, so the pause, start and result screens draw a frozen board.
	 * count advances here after the logic, and count2 every third frame.
	 */
	void DrawGamePlay(GL10 gl) {
		if(M.GameScreen==3){
		gameLogic();
		}
		if (M.WorldofLevels == 0) {

			mGR.mTex_GameBG.draw(gl);
			DrawMonkey(gl);

			if ((count2 / 2) % 2 == 0) {}
		} else if (M.WorldofLevels == 1) {
			mGR.mTex_GameBG.draw(gl);

			if ((count2 / 2) % 2 != 0) {
				DrawEye(gl);
			}

		} else if (M.WorldofLevels == 2) {

			mGR.mTex_GameBG.draw(gl);

		}
		
		mGR.mTex_GameLevel[0].draw(gl);
		mGR.mTex_Gun[1].drawPos(gl, mGR.mPixel[0].x, mGR.mPixel[0].y);

		if (mGR.mZombie.collectStarts > 5) {
		}
		mGR.mTex_GunEnd[(count2/5)%2].drawPos(gl, mGR.mPixel[mGR.mPixel.length - 1].x,mGR.mPixel[mGR.mPixel.length- 1].y);
		count++;
		if (count % 3 == 0) {
			count2++;
		}
		for (int i = 0; i < mGR.mBall.length&&M.GameScreen!=10; i++) {
			// Balls with a negative no are still waiting before the path start and are not drawn.
			if (mGR.mBall[i].clr>-1&&mGR.mBall[i].no >-1&& mGR.mBall[i].no < mGR.mPixel.length) {
				
				mGR.mTex_Ball[mGR.mBall[i].clr].drawPos(gl, mGR.mPixel[mGR.mBall[i].no].x,mGR.mPixel[mGR.mBall[i].no].y);
			}
		}
		for (int i = 0; i < mGR.mBlast.length; i++) {

			// A blast's count falls by one each frame, and its frame is count%5. It is drawn while
			// the count is 0 or more after the decrement.
			if (mGR.mBlast[i].count >= 0) {
				mGR.mBlast[i].count--;
			}
			if (mGR.mBlast[i].no >= 0 && mGR.mBlast[i].count >= 0
					&& mGR.mBlast[i].no < mGR.mPixel.length) {
				mGR.mTex_Blast[mGR.mBlast[i].count % 5].drawPos(gl,
						mGR.mPixel[mGR.mBlast[i].no].x,
						mGR.mPixel[mGR.mBlast[i].no].y);
			}
		}
		if (mGR.mCB.power != 0) {
			mGR.mTex_Starts.drawRotet(gl,0,0,(count * 10),0,0);
			
		}
		mGR.mTex_Gun[2].drawRot2(gl, -count % 360, 0, 0);
		mGR.mTex_Gun[0].drawRot2(gl, (count % 360), 0, 0);
		if (mGR.mCB.power == 0) {

			mGR.mTex_Ball[mGR.mCB.clr].drawPos(gl, mGR.mCB.x,
					+ mGR.mCB.y);
		} else {
			mGR.mTex_PowerBall[mGR.mCB.power][count % 3].drawPos(gl, mGR.mCB.x, mGR.mCB.y);
		}
		if (M.GameScreen==3) {
			mGR.mTex_PauseBtn.drawPos(gl, 0.85f, 0.85f);
			mGR.mTex_Level.drawPos(gl, -0.87f, .92f);
			drawNumber(gl, mGR.mLevel, -0.71f, .915f);
		}
			// Scaled horizontally by fillBar, with centre x = width*fillBar/2 - barWidth/2 + 0.1,
			// so each unit of fillBar moves the centre half a texture width right.
			mGR.mTex_Fill.drawScal(gl,mGR.fillBar, 1,mGR.mTex_Fill.width()*mGR.fillBar/2-mGR.mTex_Fillbar.width()/2+0.1f, 0.90f);
			mGR.mTex_Fillbg.drawPos(gl, 0, 0.9f);
		if(mGR.mZombie.x>-1.2f&&mGR.mZombie.x<1.2f){
		 mGR.mTex_Zombie[count%mGR.mTex_Zombie.length].drawPos(gl, mGR.mZombie.x,
		 mGR.mZombie.y);
		}
		// HandlePlay starts the panel at 1.4 moving -0.1, so it slides in until pauseX is no
		// longer above 0.8. After resume (0.81, +0.1) it moves out, and seven frames later it is
		// past 1.5 and play resumes.
		if(M.GameScreen==6){
			if(mGR.pauseX>0.8f){
				mGR.pauseX+=mGR.pauseVx;
			}
			if(mGR.pauseX>1.5f){
			M.GameScreen=3;
			}
			mGR.mTex_Pause.drawPos(gl, mGR.pauseX+0.015f,0.0f);
			DrawPause(gl);
		}
		if (M.GameScreen==8||M.GameScreen==9) {
			DrawOver(gl);
		} else {
			for (int i = 0; i < mGR.mStarAni.length; i++) {
				if (mGR.mStarAni[i].x < 1.5 && mGR.mStarAni[i].x > -1.5
						&& mGR.mStarAni[i].y < 1.5 && mGR.mStarAni[i].y > -1.5) {
					if(mGR.mCB.power==0){
					mGR.mStarAni[i].Update();
					if (mGR.mStarAni[i].scal > 0) {
						mGR.mTexStarBlast[mGR.mStarAni[i].star].drawScal(gl,
								mGR.mStarAni[i].scal, mGR.mStarAni[i].scal,
								mGR.mStarAni[i].x, mGR.mStarAni[i].y);
					}
					}else{
						mGR.mTexStarBlast[mGR.mStarAni[i].star].drawPos(gl,	mGR.mStarAni[i].x, mGR.mStarAni[i].y);
						mGR.mStarAni[i].power();
						
						// While a power shot is active, a star that has crossed to a side and
						// keeps moving outward is parked at x 100. There it is neither drawn nor
						// updated, and StartReset can reuse it.
						if((mGR.mStarAni[i].x<0&&(mGR.mStarAni[i].vx<0))||(mGR.mStarAni[i].x>0&&mGR.mStarAni[i].vx>0)){mGR.mStarAni[i].x=100;}
					}
				}
			}

		}
	}

	/**
	 * Only ACTION_UP is handled. A shot is fired only when the chain is not running out and vx
	 * equals vy, which holds when the shot is at rest with both zero. The GetAngle bearing gives
	 * the velocity: a touch straight right gives 90 degrees, so vx 0.1 and vy 0.
	 */
	boolean HandlePlay(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if(CirCir(0.85f, 0.85f, mGR.mTex_PauseBtn.width(), screen2worldX(event.getX()),
                    screen2worldY(event.getY()), 0.05f)) {
				M.GameScreen=6;
				mGR.pauseVx=-0.1f;
				mGR.pauseX=1.4f;
				M.playStop();
			} else if (M.Speed != M.OverSpeed && mGR.mCB.vx == mGR.mCB.vy) {
				M.sound4(mGR.mContext, R.drawable.shoot);
				double ang = GetAngle(screen2worldX(event.getX()),
						screen2worldY(event.getY()), mGR.mCB.x, mGR.mCB.y);

				ang = Math.toRadians(ang);
				mGR.mCB.vx = (float) (Math.sin(ang) * (0.1));
				mGR.mCB.vy = (float) (Math.cos(ang) * (0.1));
			}
			break;
		}

		return true;
	}
	
	boolean HandleStart(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		
		if(CirCir(0.75f,0.0f, mGR.mTex_Play.width(), screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.2f)){
		}
		break;
		}
		return true;

	}

	/**
	 * no starts at 0, so only negative positions can win. For nos [5, -3, -8] the result is 2, and
	 * 0 is returned when nothing is negative.
	 */
	int findLowest() {
		int no = 0;
		int j = 0;
		for (int i = 0; i < mGR.mBall.length; i++) {
			if (no > mGR.mBall[i].no) {
				no = mGR.mBall[i].no;
				j = i;
			}
		}
		return j;
	}

	/**
	 * Uses the same rear-group rule as the chain advance, pushing that group 6 path points
	 * forward.
	 */
	void shortball() {
		for (int i = mGR.mBall.length - 1; i >= 0; i--) {

			if (i < mGR.mBall.length - 1 && M.Speed == M.NormalSpeed) {

				if (mGR.mBall[i + 1].no < mGR.mBall[i].no - mGR.mGap) {
					break;
				}
			}
			mGR.mBall[i].no += 6;

		}
	}

	/**
	 * The first loop steps i down past same-coloured on-path balls, and the second counts the run
	 * from there. For colours [R,G,G,G,B] with no 2, it gets i 0, then run 3 with end 4. Three or
	 * more remove the run by moving later balls down noBall places, keeping their positions. If
	 * the balls on each side of the gap match, the front one is marked type 1.
	 */
	void checkForblast(int no) {
		int i = no;
		int noBall = 0;
		// step back to the ball before the run of the same colour
		do {
			i--;
		} while (i < mGR.mBall.length && i >= 0 && mGR.mBall[i].no >= 0
				&& mGR.mBall[no].clr == mGR.mBall[i].clr);

		// count the run; i ends one past its last ball
		while (true) {
			i++;
			if (i >= mGR.mBall.length || i < 0 || mGR.mBall[i].no < 0
					|| mGR.mBall[no].clr != mGR.mBall[i].clr) {
				break;
			}
			noBall++;
		}
		if (noBall > 2) {
			M.sound1(mGR.mContext, R.drawable.blast);
			mGR.fillBar+=0.01f*M.incFill*noBall;
			int end = i;
			int k = 0;
			// Free blast slots (count < 0) take the positions of balls end-1, end-2, and so on,
			// until one per popped ball is placed or the slots run out.
			for (int j = 0; j < mGR.mBall.length && j < mGR.mBlast.length; j++) {
				if (mGR.mBlast[j].count < 0) {
					k++;
					if(end-k>=0){mGR.mBlast[j].set(mGR.mBall[end - k].no);}
					if (k == noBall) {
						break;
					}
				}
			}

			i = end - noBall;
			for (int j = end; j < mGR.mBall.length; j++) {
				mGR.mBall[j - noBall].clr=mGR.mBall[j].clr;
				mGR.mBall[j - noBall].no=mGR.mBall[j].no;
			}
			if (i > 0 && mGR.mBall[i].clr == mGR.mBall[i - 1].clr) {
				mGR.mBall[i - 1].type = 1;
			}
		}
	}

	/**
	 * Puts one blast on ball i in the first free slot. Later balls then shift down one place up to
	 * index length-3, while the last two indices only move back mGap. The same gap-colour marking
	 * as checkForblast follows.
	 */
	void DeleteOneball(int i) {
		int j = 0;
		no: for (j = 0; j < mGR.mBall.length && j < mGR.mBlast.length; j++) {
			if (mGR.mBlast[j].count < 0) {
				mGR.mBlast[j].set(mGR.mBall[i].no);
				break no;
			}
		}
		for (j = i; i >= 0 && j < mGR.mBall.length; j++) {
			if (j < mGR.mBall.length - 2) {

				mGR.mBall[j].clr = mGR.mBall[j + 1].clr;
				mGR.mBall[j].no = mGR.mBall[j + 1].no;
			}

			else {
				mGR.mBall[j].no = mGR.mBall[j].no - mGR.mGap;

			}
		}
		if (i > 0) {
			if (mGR.mBall[i].clr == mGR.mBall[i - 1].clr) {
				mGR.mBall[i - 1].type = 1;
			}
		}
	}

	/**
	 * Stops at the first ball not yet on the path. The i-- makes the loop recheck the index that
	 * the next ball has just shifted into.
	 */
	void DeleteSameColorball(int clr) {
		for (int i = 0; i < mGR.mBall.length; i++) {
			if (mGR.mBall[i].no < 0) {
				break;
			}
			if (i < 0) {
				i = 0;
			}
			if (mGR.mBall[i].clr == clr) {
				DeleteOneball(i);
				// check the same index again after the shift
				i--;
			}
		}
		resetNegitiveBalls();
	}

	/**
	 * Clears every on-path ball within 0.25 of the shot (0.2 plus 0.05). After each removal the
	 * shift sets i to 0, so the scan resumes from index 1.
	 */
	void DeleteAreaOfball() {
		int j = 0;
		for (int i = 0; i < mGR.mBall.length; i++) {
			if (mGR.mBall[i].no >= 0
					&& CirCir(mGR.mCB.x, mGR.mCB.y, 0.2f, mGR.mPixel[mGR.mBall[i].no].x,
							mGR.mPixel[mGR.mBall[i].no].y, 0.05f)) {
				no: for (j = 0; j < mGR.mBall.length && j < mGR.mBlast.length; j++) {
					if (mGR.mBlast[j].count < 0) {
						mGR.mBlast[j].set(mGR.mBall[i].no);
						break no;
					}
				}

				for (j = i; i >= 0 && j < mGR.mBall.length; j++) {
					if (j < mGR.mBall.length - 2) {

						mGR.mBall[j].clr = mGR.mBall[j + 1].clr;
						mGR.mBall[j].no = mGR.mBall[j + 1].no;
					}

					else {
						mGR.mBall[j].no = mGR.mBall[j].no - mGR.mGap;
						i = 0;
					}
				}
			}
		}
	}

	/**
	 * Walks front to rear, pulling any ball that sits closer than mGap behind the one ahead back
	 * to exactly mGap behind it. With gap 10, nos [50,45,20] become [50,40,20]. Balls still before
	 * the path get a random colour below noBall.
	 */
	void resetNegitiveBalls() {
		for (int i = 0; i < mGR.mBall.length - 1; i++) {
		
			if (mGR.mBall[i + 1].no > mGR.mBall[i].no - mGR.mGap) {
				mGR.mBall[i+1].no=mGR.mBall[i].no-mGR.mGap;
			}
			if(mGR.mBall[i].no<0){
				mGR.mBall[i].clr=(byte) Math.abs(mGR.mRand.nextInt()%mGR.noBall);
			}
		}
	}

	/**
	 * Box with half-extents CRDX and CRDY against a circle, done by growing the box by the radius
	 * on each axis. The box's corner regions therefore also count as overlap.
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY,
			double centerX, double centerY, double radius) {
		return (Math.abs(centerX - CRX) <= (CRDX + radius) && Math.abs(centerY
				- CRY) <= (CRDY + radius));
	}

	/**
	 * Centres closer than the sum of the radii. Exactly touching circles return false.
	 */
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
			double r2) {
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2)
				+ (cy1 - cy2) * (cy1 - cy2));
		return (bVectMag < (r1 + r2)) ? true : false;
	}

	/**
	 * Maps pixels 0..ScreenWidth to -1..1. With width 800, x 600 gives (0.75-0.5)*2 = 0.5.
	 */
	float screen2worldX(float a) {
		return ((a / M.ScreenWidth) - 0.5f) * 2;
	}

	/**
	 * Y is flipped so the top of the screen is 1.
	 */
	float screen2worldY(float a) {
		return ((a / M.ScreenHieght) - 0.5f) * -2;
	}

	/**
	 * Rectangles are given as corner plus size. The comparisons are strict, so shared edges do not
	 * intersect.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) {
		return ((ax + adx) > bx && ((ay + ady) > by && (bx + bdx) > ax && (by + bdy) > ay) ? true
				: false);

	}
	/**
	 * Draws the decimal digits one font width apart from x. A minus sign maps outside the font
	 * table and is skipped.
	 */
	void drawNumber(GL10 gl, int sc,float x,float y){
		float dx=mGR.mTex_Font[0].width();
		String str=""+sc;
		for(int i=0;i<str.length();i++){
		int k=str.charAt(i)-'0';
			if(k>=0&&k<mGR.mTex_Font.length){	mGR.mTex_Font[k].drawPos(gl, dx*i+x, y);}
		}
	}
	/**
	 * Relaunches at most 20 star slots that are outside ±1 from (x, y). The third argument is in
	 * (-0.05, 0.05) and the fourth in [0, 0.4). Start4Reset below does the same for up to 50.
	 */
	void StartReset(float x,float y) {
		int count=0;
		for (int i = 0; i < mGR.mStarAni.length && count<20; i++) {
			if (mGR.mStarAni[i].x > 1 || mGR.mStarAni[i].x < -1
					|| mGR.mStarAni[i].y > 1 || mGR.mStarAni[i].y < -1) {
				count++;
				mGR.mStarAni[i].set(	x,y,
						0.05f
								* (mGR.mRand.nextBoolean() ? mGR.mRand
										.nextFloat() : -mGR.mRand
										.nextFloat()), 0.4f
								* mGR.mRand.nextFloat() ,mGR.mRand.nextInt()
								% mGR.mTexStarBlast.length);
			}
		}

	}
	void Start4Reset(float x,float y) {
		int Ccount=0;
		for (int i = 0; i < mGR.mStarAni.length&&Ccount<50; i++) {
			if (mGR.mStarAni[i].x > 1 || mGR.mStarAni[i].x < -1
					|| mGR.mStarAni[i].y > 1 || mGR.mStarAni[i].y < -1) {
				Ccount++;
				mGR.mStarAni[i].set(x,y,
						0.05f
								* (mGR.mRand.nextBoolean() ? mGR.mRand
										.nextFloat() : -mGR.mRand
										.nextFloat()), 0.4f
								* mGR.mRand.nextFloat() ,mGR.mRand.nextInt()
								% mGR.mTexStarBlast.length);
			}
		}

	}

	/**
	 * Saves level mLevel's results under index mLevel-1 in "levelDetail": high score "mHS" and
	 * stars "mST", stored capped at 5 while the in-memory count is not capped. On a win it raises
	 * clearLevel, blasts the balls and moves them past the path end. A win beyond level 29 opens
	 * screen 11.
	 */
	void overComp(){
		M.playStop();
		SharedPreferences gameData = mGR.mContext.getSharedPreferences("levelDetail", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit=gameData.edit();
		if(mGR.mLD[mGR.mLevel-1].highScore<mGR.mScore){
			mGR.mLD[mGR.mLevel-1].highScore=mGR.mScore;
			edit.putInt("mHS"+(mGR.mLevel-1), mGR.mScore);
		}
		
		if(mGR.mLD[mGR.mLevel-1].stars<mGR.mZombie.collectStarts){
			mGR.mLD[mGR.mLevel-1].stars=mGR.mZombie.collectStarts;
		
			if(mGR.mZombie.collectStarts<5){
			edit.putInt("mST"+(mGR.mLevel-1), mGR.mLD[mGR.mLevel-1].stars);
			}else{
				edit.putInt("mST"+(mGR.mLevel-1),5);
			}
		}
		mGR.mZombie.SwichCount=-2;
		if(M.GameScreen==9){
			if(mGR.clearLevel<mGR.mLevel){
				mGR.clearLevel=mGR.mLevel;
				edit.putInt("clearLevel", mGR.mLevel);
			}
			for(int j=0;j<mGR.mBall.length&& j<mGR.mBlast.length;j++){
				if(mGR.mBlast[j].count<=0&&mGR.mBall[j].no>0){mGR.mBlast[j].set(mGR.mBall[j].no);}
			}
			// count is borrowed as a running position: ball j goes to mPixel.length + (j+1)*mGap.
			// It is set back to 0 right after.
			count=mGR.mPixel.length;
			for(int j=0;j<mGR.mBall.length;j++){
				count+=mGR.mGap;	
				mGR.mBall[j].no=count;
			}
		}
		count=0;
		edit.commit();
		if(mGR.mLevel>29&&M.GameScreen==9){
			M.GameScreen=11;
		}
			}
	/**
	 * Adds the saved stars of the current world's ten levels, so moving on needs all 50 (five
	 * each). Approval sets WorldofLevels to mLevel/10, so leaving level 10 selects world 1.
	 * Refusal posts message 1 to the handler.
	 */
	boolean getValue(){
		boolean Get=true;
		 SharedPreferences gameData = mGR.mContext.getSharedPreferences("levelDetail", Context.MODE_PRIVATE);
		 int Starts=0;
		 for(int i=M.WorldofLevels*10;i<M.WorldofLevels*10+10&& i>=0;i++){
			 Starts+=gameData.getInt("mST"+i,0);
		 }
		if(Starts>49){
			M.WorldofLevels=(byte)(mGR.mLevel/10);
			Get=true;
		}else{
			
			handler.sendEmptyMessage(1);
			Get=false;
		}
		return Get;
	}
	/**
	 * Created with the no-argument constructor, so messages run on the looper of the thread that
	 * built this object, and the toast is shown there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Toast msg1 = Toast.makeText(mGR.mContext,"Please Collect 50 Starts from before Last World", Toast.LENGTH_SHORT);
			msg1.setGravity(Gravity.CENTER, msg1.getXOffset() / 2, msg1.getYOffset() / 2);
			msg1.show();
		};
	};
	
	/**
	 * Final screen: each frame launches a star burst from a random point in (-0.8, 0.8) on both
	 * axes and animates all stars.
	 */
	void DrawComp30(GL10 gl){
		mGR.mTex_Splash1.draw(gl);
		if(mGR.mMenuSel==1){
			mGR.mTex_Back[1].drawPos(gl, 0.92f, -0.855f);
			}else{
				mGR.mTex_Back[0].drawPos(gl, 0.92f, -0.88f);
			}
	
		count++;
		StartReset(
				(0.8f
						* (mGR.mRand.nextBoolean() ? mGR.mRand.nextFloat()
								: -mGR.mRand.nextFloat())), 

				( 0.8f
						* (mGR.mRand.nextBoolean() ? mGR.mRand.nextFloat()
								: -mGR.mRand.nextFloat()))

		);
		for (int i = 0; i < mGR.mStarAni.length; i++) {
			if (mGR.mStarAni[i].x < 1.5 && mGR.mStarAni[i].x > -1.5
					&& mGR.mStarAni[i].y < 1.5 && mGR.mStarAni[i].y > -1.5) {
				
					if (mGR.mStarAni[i].scal > 0) {
						mGR.mTexStarBlast[mGR.mStarAni[i].star].drawScal(gl,
								mGR.mStarAni[i].scal, mGR.mStarAni[i].scal,
								mGR.mStarAni[i].x, mGR.mStarAni[i].y);
					}
				mGR.mStarAni[i].Update();
			}
		}
	}
	/**
	 * The back button at (0.92, -0.88) returns to the menu on release.
	 */
	boolean HandleComp30(MotionEvent event){
		

		mGR.mMenuSel = 0;
		
		if (CirCir(0.92f, -0.88f,  mGR.mTex_Sel.width()/2, screen2worldX(event
				.getX()), screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 1;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (mGR.mMenuSel) {
			case 1:
				M.GameScreen = 1;
				break;
			default:
				break;
			}
			mGR.mMenuSel = 0;

		}

		return true;
	}

	/**
	 * Sets length/2+30 star slots, so the star array must hold at least 60. The first quarter
	 * start on the top or bottom edge and the rest on the left or right edge, each aimed at the
	 * centre at a speed in [0.1, 0.4). DrawGamePlay parks them once they cross the centre.
	 */
	void setpower() {
		for (int i = 0; i < (mGR.mStarAni.length / 2) + 30; i++) {
			float px;
			float py;
			if (mGR.mStarAni.length / 4 > i) {
				if (mGR.mRand.nextBoolean()) {
					px = (mGR.mRand.nextFloat());
				} else {
					px = (-mGR.mRand.nextFloat());
				}

				py = (mGR.mRand.nextBoolean() ? 1 : -1);
			} else {
				px = (mGR.mRand.nextBoolean() ? 1 : -1);

				if (mGR.mRand.nextBoolean()) {
					py = (mGR.mRand.nextFloat());
				} else {
					py = (-mGR.mRand.nextFloat());
				}

			}
			double ang = GetAngle(0, 0, px, py);
			ang = Math.toRadians(ang);
			float vzr = ((mGR.mRand.nextFloat() % 0.3f)) + 0.1f;
			float vx = ((float) Math.sin(ang)) * vzr;
			float vy = ((float) Math.cos(ang))* vzr;
			mGR.mStarAni[i].set(px, py,vx,vy,mGR.mRand.nextInt()% mGR.mTexStarBlast.length);
		}

	}

	/**
	 * Bearing in degrees from (startX, startY) to (x1, y1): 0 points up (+y) and it grows
	 * clockwise, with 90 at +x and 180 at -y. From (0,0), a target at (1,1) gives 45 and (-1,1)
	 * gives 315. A zero base leaves 0, which is also the answer for a target straight above.
	 */
	public double GetAngle(double x1, double y1, double startX, double startY) {
		double qx, qy;
		qx = (x1 > (startX)) ? 1 : 0;
		qy = (y1 > (startY)) ? 1 : 0;
		double p, b, angle = 0;

		if (qx == 1 && qy == 1) {
			p = x1 - (startX);
			b = (startY) - y1;
			if (p < 0) {
				p *= -1;
			}
			if (b < 0) {
				b *= -1;
			}
			if (b != 0) {
				angle = Math.toDegrees(Math.atan(p / b));
			}
		} else if (qx == 0 && qy == 1) {
			p = (startY) - y1;
			b = (startX) - x1;
			if (p < 0) {
				p *= -1;
			}
			if (b < 0) {
				b *= -1;
			}
			if (b != 0) {
				angle = Math.toDegrees(Math.atan(p / b)) + 270;
			}
		} else if (qx == 0 && qy == 0) {
			b = y1 - (startY);
			p = (startX) - x1;
			if (p < 0) {
				p *= -1;
			}
			if (b < 0) {
				b *= -1;
			}
			if (b != 0) {
				angle = Math.toDegrees(Math.atan(p / b)) + 180;
			}
		} else if (qx == 1 && qy == 0) {
			b = (x1) - startX;
			p = y1 - startY;
			if (p < 0) {
				p *= -1;
			}
			if (b < 0) {
				b *= -1;
			}
			if (b != 0) {
				angle = Math.toDegrees(Math.atan(p / b)) + 90;
			}

		}

		return angle;
	}
}
