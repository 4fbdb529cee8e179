/*
 * Loads every game texture from the app's assets, builds the pools of balls, blasts and star
 * effects, and draws the scene each frame as an OpenGL ES renderer. The constructor calls init,
 * which loads textures, reads saved level progress and then calls resume; resume restores the game
 * saved by pause and rebuilds the level through setPower and getArr. A level's route is read from
 * a colour-coded path bitmap into mPixel. reset and retry restart a level, and pause writes the
 * running state to the "X" preferences, which resume reads back.
 */
package com.bririVio.ValentineBonanza;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer
{
	Random mRand = new Random();
	/**
	 * mCB and mZombie are built in field initialisers, which run before the constructor body, so
	 * mContext is still null while their constructors run.
	 */
	CenterBall mCB = new CenterBall(this);
	Zombie mZombie=new Zombie(this);
	Context mContext;
	Start mStart;
	/**
	 * Spacing used by retry to line up the balls: ball i starts at x = -25*i, so ball 3 sits at
	 * -75.
	 */
	final int mGap = 25;
	/**
	 * noBall is set by setPower and is the modulus for ball colours in retry, so setPower must run
	 * before retry's ball loop. mLevel starts at 1 but resume replaces it with the saved level.
	 */
	int noBall,mLevel = 1,unlockLevel;
	boolean isGameLoad = true;
	SimplePlane mTex_GameBG, mTex_Splash1, mTex_Splash, mTex_Loading;
	SimplePlane mTex_Play, mTex_Exit, mTex_Level, mTex_Pause, mTex_Over,
			mTex_About, mTex_Help,mTex_Comp;
	SimplePlane mTex_Star;
	SimplePlane mTex_PauseBtn;
	SimplePlane mTex_HelpScr;
	SimplePlane mTex_Fillbg; // Loading bar BG
	SimplePlane mTex_Fill, mTex_Fillbar; // Loading bar seek
	SimplePlane mTex_Starts, mTex_EyeOpen;
	SimplePlane mTex_Sel;
	SimplePlane mTex_Blast[];
	SimplePlane mTex_Ball[],mTex_PowerBall[][];
	SimplePlane mTex_Font[];
	SimplePlane mTex_Back[];
	SimplePlane mTex_Button[];

	SimplePlane mTex_LvlStart[];
	SimplePlane mTex_levellock[];
	SimplePlane mTexMonkey[];
	SimplePlane mTexStarBlast[];
	SimplePlane mTex_Zombie[];
	SimplePlane mTex_Gun[],mTex_GunEnd[];
	SimplePlane mTexSplashleaf[];
	SimplePlane mTex_GameLevel[];
	/**
	 * Time at the end of the previous frame, used by onDrawFrame to cap the frame rate.
	 */
	long startTime = System.currentTimeMillis();
	int mMenuSel = 0;
	Blast[] mBlast;
	Ball[]mBall;
	StarAnimation mStarAni[];
	StarAnimation mSplashLeaf[];
	SplashAni mSplashAni[];
	int mScore;
	int clearLevel;
	Pixel []mPixel;
	LevelDetail []mLD;
	/**
	 * Drawn each frame by onDrawFrame; retry clears its count.
	 */
	final Group root;
	public GameRenderer(Context context)
	{
		mContext = context;
		// The context must be a Start instance, or this cast throws ClassCastException.
		mStart=(Start) mContext;
		// root is created before init so that it exists before any later call to retry.
		root = new Group(this);
		 
		init();
	}
	void init()
	{
		

		M.loadSound(mContext);
		// One try block covers all loading, so the first exception skips every load after it;
		// resume still runs afterwards.
		try
		{
		
			// WorldofLevels % 3 selects one of three backgrounds, gamebg/0.jpg to gamebg/2.jpg.
			mTex_GameBG = add11("gamebg/" + M.WorldofLevels % 3 + ".jpg");
			mTex_Splash1 = add("splash2.jpg");
			mTexMonkey=new SimplePlane[6];
			int k=3;
			// Only the first half is loaded from files (monkey/0 to monkey/2).
			for(int i=0;i<mTexMonkey.length/2;i++)
			{
				mTexMonkey[i]=addRotate("monkey/"+i+".png");
			}
			// The second half reuses the first in reverse, with k counting down from 3, so slots
			// 3,4,5 hold frames 2,1,0 and the six frames run 0,1,2,2,1,0.
			for(int i=mTexMonkey.length/2;i<mTexMonkey.length;i++)
			{
				k--;
				mTexMonkey[i]=mTexMonkey[k];
			}
			mTex_GameLevel=new SimplePlane[1];
			mTex_Splash = add("mano.jpg");
			mTex_Button = new SimplePlane[11];
			for(int i=0;i<mTex_Button.length;i++)
			{
				mTex_Button[i] = add("BUTTON/a"+i+".png");
			}
			mTex_Sel = add("buttonse.png");
			mTex_PauseBtn = add("pouse.png");
			mTex_Level = add("level.png");
			mTex_Exit = add("closese.png");
			mTex_Play = add("playse.png");
			mTex_Help = add("mhelp.png");
			mTex_About = add("maboutus.png");
			mTex_Comp = add("levelcompleted.png");
			mTex_Over = add("levelfailed.png");
			mTex_Pause = add("resume.png");
			mTex_Back = new SimplePlane[2];
			mTex_Back[0] = add("back.png");
			mTex_Back[1] = add("backse.png");
			mTex_levellock = new SimplePlane[2];
			mTex_levellock[0] = add("levellock.png");
			mTex_levellock[1] = add("levelse.png");
			mTex_LvlStart = new SimplePlane[2];
			mTex_LvlStart[0] = add("levelstar.png");
			mTex_LvlStart[1] = add("levelstar1.png");
			mTex_EyeOpen = add("eyeopen.png");
			mTex_Starts = add("centerstar.png");
			mTex_Blast = new SimplePlane[5];
			for(int i=0;i<mTex_Blast.length;i++)
			{
				mTex_Blast[i] = add("blast/" +i + ".png");
			}
			mTex_Fill = add("barseek.png");
			mTex_Fillbar = add("bar.png");
			mTex_Fillbg = add("barbg.png");
			mTex_Star=add("star.png");
			mTex_Loading = add("loading.png");
			mTex_Ball = new SimplePlane[6];
			for(int i=0;i<mTex_Ball.length;i++)
			{
				mTex_Ball[i] = add("ball/" + i + ".png");
			}
			// Nine folders, "6/" through "14/", each give three frames; all are sized with add16.
			mTex_PowerBall = new SimplePlane[9][3];
			for(int i=0;i<mTex_PowerBall.length;i++)
			{
				for(int j=0;j<mTex_PowerBall[i].length;j++)
				{
				if(i<9)
					mTex_PowerBall[i][j] = add16((i + 6) + "/" + j + ".png");
				else
				mTex_PowerBall[i][j] = add32((i + 6) + "/" + j + ".png");
			}
			}
			// Each sliceblast strip is cut into six equal frames: frame n starts at width*n/6 and
			// is width/6 wide, so a 600 px strip yields frames at 0,100,...,500, each 100 px wide.
			int n=0; 
			mTexStarBlast = new SimplePlane[18];
			Bitmap b = LoadImgfromAsset("sliceblast0.png");
			for(int i=0;i<6;i++)
			{
				mTexStarBlast[i] = addBitmap(Bitmap.createBitmap(b, b.getWidth()*n/6, 0, b.getWidth()/6, b.getHeight(), null, true));
				n++; 
			}
			// The second strip fills slots 6 to 11; n restarts at 0 so the slicing begins at the
			// strip's left edge.
			b = LoadImgfromAsset("sliceblast1.png");
			n=0; 
			for(int i=6;i<12;i++)
			{
				mTexStarBlast[i] = addBitmap(Bitmap.createBitmap(b, b.getWidth()*n/6, 0, b.getWidth()/6, b.getHeight(), null, true));	
				n++; 
			}
			// The third strip fills slots 12 to 17.
			b = LoadImgfromAsset("sliceblast2.png");
			n=0; 
			for(int i=12;i<18;i++)
			{
				mTexStarBlast[i] = addBitmap(Bitmap.createBitmap(b, b.getWidth()*n/6, 0, b.getWidth()/6, b.getHeight(), null, true));	
				n++; 
			}
			mTex_Gun = new SimplePlane[3];
			 mTex_Gun[0] = addRotate("gun.png");
			 mTex_Gun[1] = add("start.png"); 
			mTex_Gun[2] = addRotate("gun1.png");
			mTex_GunEnd = new SimplePlane[2];
			mTex_GunEnd[0] = add("end0.png");
			mTex_GunEnd[1] = add("end1.png");
			// font also calls Zombie, which loads the mTex_Zombie frames.
			font();
			mTexSplashleaf =new SimplePlane[10];
			for(int i=0;i<mTexSplashleaf.length;i++)
			{
				mTexSplashleaf[i] = add("splashleaf/"+i+".png");
			}
			mBall=new Ball[120];
			for(int i=0;i<mBall.length;i++)
			{
				// Placeholder setup; retry places and colours every ball again.
				mBall[i]=new Ball(i*-10,Math.abs(mRand.nextInt() % 4));
			}
			mBlast=new Blast[120];
			for(int i=0;i<mBlast.length;i++)
			{
				// Blasts start with -1, the same value retry passes to set.
				mBlast[i]=new Blast(-1,0);
			}
			mStarAni=new StarAnimation[200];
			for(int i=0;i<mStarAni.length;i++)
			{
				mStarAni[i]=new StarAnimation();
			}
			mSplashLeaf=new StarAnimation[10];
			for(int i=0;i<mSplashLeaf.length;i++)
			{
				mSplashLeaf[i]=new StarAnimation();
			}
			mSplashAni=new SplashAni[6];
			for(int i=0;i<mSplashAni.length;i++)
			{
				mSplashAni[i] =new SplashAni();
			}
			// Level progress is kept apart from the saved game: "clearLevel" plus "mHS<i>" and
			// "mST<i>" for each of 50 levels, all defaulting to 0.
			SharedPreferences prefs = mContext.getSharedPreferences("levelDetail",Context.MODE_PRIVATE);
			clearLevel=prefs.getInt("clearLevel", 0);
			mLD=new LevelDetail[50];
			for(int i=0;i<mLD.length;i++)
			{
				mLD[i]=new LevelDetail();
				mLD[i].highScore=prefs.getInt("mHS"+i, 0);
				mLD[i].stars=prefs.getInt("mST"+i, 0);
			}
			 
		 

			// Starts on screen 0; resume may replace it with the saved screen.
			M.GameScreen = 0;
			initSplash();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		resume();
	}
	void initSplash()
	{
		for(int i=0;i<mSplashAni.length;i++)
		{
			
			// The six splash animations are staggered by 60 each: 0, 60, ..., 300.
			mSplashAni[i].Set(0.2f, 0.36f, 0.2f, 0.36f, i*60f+0);
			}
			for(int i=0;i<mSplashLeaf.length;i++)
			{
				// Leaves are parked at (-100,-100) with zero velocity.
				mSplashLeaf[i].set(-100, -100, 0f, 0f, 0);
			}
	}
	/**
	 * Reloads the level art and path for mLevel before restarting, so it must follow any change of
	 * mLevel.
	 */
	void reset()
	{
		getArr();
		retry();
	}
	/**
	 * Restarts the current level without reloading its path.
	 */
	void retry()
	{
		setPower();
		root.count = 0;
		for (int i = 0; i < mBall.length; i++) {
			// Colours fall in 0..noBall-1; on level 1, noBall is 4, giving 0..3.
			mBall[i].set(i * -1 * mGap, Math.abs(mRand.nextInt() % noBall));
		}
		for (int i = 0; i < mBlast.length; i++) {
			mBlast[i].set(-1);
		}
		for (int i = 0; i < mStarAni.length; i++) {
			mStarAni[i].set(100, 100, 0f, 0f, 0);
		}
		mCB.ResetBall();
		M.Speed = M.NormalSpeed;
		fillBar = 1f;
		mZombie.init();
		mScore = 0;
		// Switches to screen 10.
		M.GameScreen = 10; 
		root.count = 0;
	}
	/**
	 * Difficulty table keyed by mLevel: number of ball colours, the centre ball's tPower and the
	 * fill increment. Levels above 21 and any value outside 1..21 use the default row.
	 */
	void setPower()
	{
		switch (mLevel) {
        case 1:
        case 2:
                noBall = 4;
                mCB.tPower = 5;
                M.incFill = 5f;
                break;
        case 3:
        case 4:
        case 5:
                noBall = 5;
                mCB.tPower = 4;
                M.incFill = 4.5f;
                break;
        case 6:
        case 7:
        case 8:
                noBall = 5;
                mCB.tPower = 5;
                M.incFill = 3.5f;
                break;
        case 9:
        case 10:
                noBall = 6;
                mCB.tPower = 6;
                M.incFill = 3;
                break;
        case 11:
        case 12:
        case 13:
                noBall = 6;
                mCB.tPower = 7;
                M.incFill = 2.5f;
                break;
        case 14:
        case 15:
        case 16:
        case 17:
                noBall = 6;
                mCB.tPower = 6;
                M.incFill = 2;
                break;
        case 18:
        case 19:
        case 20:
        case 21:
                noBall = 6;
                mCB.tPower = 7;
                M.incFill = 1.5f;
                break;
        default:
                noBall = 6;
                mCB.tPower = 7;
                M.incFill = 1;
                break;
		}
}
	/**
	 * nextFloat is in [0,1) and the remainder wraps it into the range. For example, getRandm(0.2f,
	 * 0.5f) with 0.7 gives 0.7 % 0.3 = 0.1, so the result is 0.3.
	 */
	float getRandm(float start, float end)
	{
		float f = (mRand.nextFloat() % (end - start));
		return f + start;
	}
	float fillBar = 1.0f;
	float pauseX = 1.3f;
	float pauseVx = -0.1f;
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		gl.glClearColor(0f, 0f, 0f, 0.5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f); // Depth Buffer Setup
		gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// Both matrices are left as identity, so drawing uses normalised coordinates from -1 to 1;
		// getX and getY map pixels into that range.
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
		gl.glLoadIdentity(); // Reset The Projection Matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW); // Switch To Modelview Matrix
		gl.glLoadIdentity();
	}
	@Override
	public void onDrawFrame(GL10 gl)
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT); // Clear screen and depth buffer

		gl.glLoadIdentity();
		{
			root.draw(gl);
		}
		// If drawing took 30 ms, the thread sleeps 20 ms, so a frame starts at most every 50 ms
		// (20 per second).
		long now = System.currentTimeMillis();
		long diff = now - startTime;
		// Cap the frame rate at one frame per 50 ms
		if (diff < 50)
		{
			try {
			Thread.sleep(50 - diff);
			} catch (InterruptedException e) {
			e.printStackTrace();
			}
		}
		// Read after the sleep, so the next frame's time includes it.
		startTime = System.currentTimeMillis();
	}
	/**
	 * Sizes a plane relative to a 480x320 reference screen: a 240x160 image gets scale 0.5 by 0.5.
	 * If the asset is missing, the bitmap is null, the exception is logged and null is returned.
	 */
	SimplePlane add(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,b.getWidth()/480f,b.getHeight()/320f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
			Log.e("YOUR_APP_LOG_TAG", "I got an error", e);
		}
		return SP;
	}
	/**
	 * Divides both sides by 320, so a 160x160 image gets 0.5 by 0.5. Failures return null
	 * silently.
	 */
	SimplePlane addRotate(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,b.getWidth()/320f,b.getHeight()/320f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
		}
		return SP;
	}
	/**
	 * Full-size plane whatever the image size, as used for backgrounds and level art.
	 */
	SimplePlane add11(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,1f,1f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
		}
		return SP;
	}
	/**
	 * Fixed scale, independent of the image size.
	 */
	SimplePlane add16(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,.0416f,.0625f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
		}
		return SP;
	}
	/**
	 * Fixed, equal scale on both axes.
	 */
	SimplePlane add16_2(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,.0625f,.0625f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
		}
		return SP;
	}
	/**
	 * Fixed scale, independent of the image size.
	 */
	SimplePlane add32(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,.0832f,.1230f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
		}
		return SP;
	}
	/**
	 * Fixed scale of 0.33 on both axes.
	 */
	SimplePlane add128(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		try{
			SP=new SimplePlane(1f,1f,.33f,.33f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
		}
		return SP;
	}
	/**
	 * Same sizing as add but takes a bitmap that is already decoded, such as a slice of a strip.
	 */
	SimplePlane addBitmap(Bitmap b)
	{
		SimplePlane SP = null;
		try
		{
			SP=new SimplePlane(1f,1f,b.getWidth()/480f, b.getHeight()/320f);
			SP.loadBitmap(b);
		}catch(Exception e)
		{
			Log.e("YOUR_APP_LOG_TAG", "I got an error", e);
		}
		return SP;
	}
	/**
	 * Returns null if the asset cannot be opened or decoded; the callers then fail inside their
	 * own try blocks.
	 */
	Bitmap LoadImgfromAsset(String ID) 
	{
		Bitmap bitmap=null;
		try
		{
		InputStream is = mContext.getAssets().open(ID);
		bitmap = BitmapFactory.decodeStream(is);
		is.close();
		}catch(Exception e){}
		return bitmap;
	}
	Bitmap FlipHorizontal(Bitmap bitmapOrg)
	{
			Matrix matrix = new Matrix();
			// A scale of -1 on x mirrors the image left to right.
			matrix.postScale(-1, 1);
			matrix.postRotate(0);
			return Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	}
	/**
	 * Cuts anistar.png into 8 equal frames: frame i starts at width*i/8.
	 */
	void Zombie()
	{
		mTex_Zombie=new SimplePlane[8];
		Bitmap b = LoadImgfromAsset("anistar.png");
		for(int i=0;i<mTex_Zombie.length;i++)
		{		
			mTex_Zombie[i] = addBitmap(Bitmap.createBitmap(b, (b.getWidth()*i)/mTex_Zombie.length, 0, b.getWidth()/mTex_Zombie.length, b.getHeight(), null, true));	
		}
	}
	void font()
	{
	Zombie();
		mTex_Font=new SimplePlane[10];
		Bitmap b = LoadImgfromAsset("fontstrip.png");
		for(int i=0;i<mTex_Font.length;i++)
		{		
			mTex_Font[i] = addBitmap(Bitmap.createBitmap(b, (b.getWidth()*i)/mTex_Font.length, 0, b.getWidth()/mTex_Font.length, b.getHeight(), null, true));	
		}
	}
	/**
	 * Maps 0..480 to -1..1; pixel 120 gives (0.25-0.5)*2 = -0.5.
	 */
	float getX(float pixel)
	{
		return ((pixel/480)-0.5f)*2;
	}
	/**
	 * Maps 0..320 to 1..-1, flipping the axis because bitmap y grows downward; pixel 80 gives 0.5.
	 */
	float getY(float pixel)
	{
		return ((pixel/320)-0.5f)*-2;
	}
	/**
	 * getPixel counts the path first so mPixel can be sized exactly, then the same walk fills it.
	 * Each point is shifted right by 0.18.
	 */
	void getArr()
	{
		mTex_GameBG = add11("gamebg/" + M.WorldofLevels % 3 + ".jpg");
		mTex_GameLevel[0]=add11("levels/"+mLevel+".png");
		Bitmap img=LoadImgfromAsset("levels/path/"+mLevel+".png");
		mPixel=new Pixel[getPixel(img)];
		int mcolor;
		int mTotalPixel=0;
		int y=0,x=0;
		// The path starts at the first non-transparent pixel from the top of column 0.
		for(y=0;y<img.getHeight();y++)
		{
			mcolor=img.getPixel(x, y);
			if(mcolor!=0)
				break;
		}
		x=0;
		// Trace the path: each pixel's colour tells the step to the next pixel
		while(true)
		{
			// The walk ends when the index reaches mPixel.length (the count from getPixel), when x
			// or y leaves the bitmap, or on a fully transparent pixel.
			if(mTotalPixel>=mPixel.length || x<0 || y<0 || img.getWidth()<=x || img.getHeight()<=y)
				break;
		   mcolor=img.getPixel(x, y);
		   if(mcolor==0)
		   {
			   break;
		   }
		   // Each colour channel is only tested for zero or non-zero, so any shade works. Black
		   // steps right, blue down, green left, cyan up, red right-down, yellow right-up, magenta
		   // left-down and white left-up. Example: black at (0,5) leads to (1,5); if that pixel is
		   // blue, the next point is (1,6).
		   int R=(mcolor>>16)&0xFF,G=(mcolor>>8)&0xFF,B=(mcolor)&0xFF;
		  mPixel[mTotalPixel]=new Pixel(getX(x) + 0.18f, getY(y));
		   mTotalPixel++;
		   if(mcolor==0XFF000000 ||(R==0x00 && G==0x00 && B==0x00))
		   {
		   x++;
		   }
		   else if(mcolor==0XFF0000FF||( R==0x00 && G==0x00&& B!=0x00))
		   {
			   y++;
		   }
		   else if(mcolor==0XFF00FF00||(R==0x00 && G!=0x00 && B==0x00))
		   {
			   x--;
		   }
		   else if(mcolor==0XFF00FFFF||(R==0x00 && G!=0x00 && B!=0x00))
		   {
			   y--;
		   }
		   else if(mcolor==0XFFFF0000||(R!=0x00 && G==0x00 && B==0x00))
		   {
			   x++;
			   y++;
		   }
		   else if(mcolor==0XFFFFFF00||(R!=0x00 && G!=0x00 && B==0x00))
		   {
			   x++;
			   y--;
		   }
		   else if(mcolor==0XFFFF00FF||(R!=0x00 && G==0x00 && B!=0x00))
		   {
			   x--;
			   y++;
		   }
		   else  if(mcolor==0XFFFFFFFF|| (R!=0x00 && G!=0x00&& B!=0x00))
		   {
			   x--;
			   y--;
		   }
		   else
			   break;
		}
	}
	/**
	 * The stepping rules must match getArr's exactly. If they differ, getArr either stops at the
	 * array bound or leaves null entries at the end.
	 */
	int getPixel(Bitmap img)
	{
		int mcolor;
		int mTotalPixel=0;
		int y=0,x=0;
		for(y=0;y<img.getHeight();y++)
		{
			mcolor=img.getPixel(x, y);
			if(mcolor!=0)
				break;
		}
		// Count the pixels along the path, stepping the same way as getArr
		while(true)
		{
			if(x<0 || y<0 || img.getWidth()<=x || img.getHeight()<=y)
				break;
		   mcolor=img.getPixel(x, y);
		   if(mcolor==0)
		   {
			   break;
		   }
		   int R=(mcolor>>16)&0xFF,G=(mcolor>>8)&0xFF,B=(mcolor)&0xFF;
		   mTotalPixel++;
		   if(mcolor==0XFF000000 ||(R==0x00 && G==0x00 && B==0x00))
		   {
			   x++;
		   }
		   else if(mcolor==0XFF0000FF||( R==0x00 && G==0x00&& B!=0x00))
		   {
			   y++;
		   }
		   else if(mcolor==0XFF00FF00||(R==0x00 && G!=0x00 && B==0x00))
		   {
			   x--;
		   }
		   else if(mcolor==0XFF00FFFF||(R==0x00 && G!=0x00 && B!=0x00))
		   {
			   y--;
		   }
		   else if(mcolor==0XFFFF0000||(R!=0x00 && G==0x00 && B==0x00))
		   {
			   x++;
			   y++;
		   }
		   else if(mcolor==0XFFFFFF00||(R!=0x00 && G!=0x00 && B==0x00))
		   {
			   x++;
			   y--;
		   }
		   else if(mcolor==0XFFFF00FF||(R!=0x00 && G==0x00 && B!=0x00))
		   {
			   x--;
			   y++;
		   }
		   else  if(mcolor==0XFFFFFFFF|| (R!=0x00 && G!=0x00&& B!=0x00))
		   {
			   x--;
			   y--;
		   }
		   else
			   break;
		}
		return mTotalPixel;
	}
	/**
	 * A game on screen 3 is saved as screen 6, so it comes back on screen 6. All state goes under
	 * "X", with three keys per ball, and commit writes it synchronously.
	 */
	void pause()
	{
		if(M.GameScreen==3)
		M.GameScreen=6;
		SharedPreferences prefs = mContext.getSharedPreferences("X",Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();  
		 editor.putInt("screen",M.GameScreen );
		 editor.putBoolean("setValue",M.setValue );
		 editor.putBoolean("BackValue",M.BackValue );
		 editor.putInt("WorldofLevels",M.WorldofLevels );
		 editor.putInt("mLevel",mLevel );
		 editor.putInt("Speed",M.Speed );
		 editor.putFloat("fillBar",fillBar);
		 editor.putInt("mScore",mScore);
		 for(int i=0;i<mBall.length;i++)
		 {
			 editor.putInt("mBallno"+i,mBall[i].no );
			 editor.putInt("mBallclr"+i,mBall[i].clr );
			 editor.putInt("mBalltype"+i,mBall[i].type );
		 }
		 editor.putFloat("mCBx",mCB.x);
		 editor.putFloat("mCBy",mCB.y);
		 editor.putFloat("mCBvx",mCB.vx);
		 editor.putFloat("mCBvy",mCB.vy);
		 editor.putInt("mCBcl",mCB.clr);
		 editor.putInt("mCBco",mCB.cont);
		 editor.putInt("mCBpo",mCB.power);
		 editor.putInt("mCBsp",mCB.speedCounter);
		 editor.putInt("mCBOv",mCB.OverCounter);
		 editor.putInt("mCBtP",mCB.tPower); 
		 editor.putFloat("mZombiex",mZombie.x);
		 editor.putFloat("mZombiey",mZombie.y);
		 editor.putInt("mZombierc",mZombie.resetCount);
		 editor.putInt("mZombiecs",mZombie.collectStarts);
		 editor.putInt("mZombiess",mZombie.showStars);
		 editor.putInt("mZombiesw",mZombie.SwichCount);
		 editor.commit();
		 
	}
	/**
	 * Every value defaults to its current one, except mLevel, which defaults to 1. setPower then
	 * sets mCB.tPower again from mLevel, replacing the value just restored, and getArr rebuilds
	 * the background and path for the restored level.
	 */
	void resume()
	{
		M.resumeCounter=0;
		  SharedPreferences prefs = mContext.getSharedPreferences("X",Context.MODE_PRIVATE);
		  // Saved as int and narrowed back to byte.
		  M.GameScreen=(byte)prefs.getInt("screen",M.GameScreen);
		  M.setValue=prefs.getBoolean("setValue",M.setValue);
		  M.BackValue=prefs.getBoolean("BackValue",M.BackValue);
		  mLevel=prefs.getInt("mLevel",1);
		  M.WorldofLevels=prefs.getInt("WorldofLevels",M.WorldofLevels);
		  M.Speed=(byte)prefs.getInt("Speed",M.Speed);
		  fillBar=prefs.getFloat("fillBar",fillBar);
		  mScore=prefs.getInt("mScore",mScore);
		  for(int i=0;i<mBall.length;i++)
			 {
				 mBall[i].no=prefs.getInt("mBallno"+i,mBall[i].no );
				 mBall[i].clr=(byte)prefs.getInt("mBallclr"+i,mBall[i].clr );
				 mBall[i].type=(byte)prefs.getInt("mBalltype"+i,mBall[i].type );
			 }
		  mCB.x=prefs.getFloat("mCBx",mCB.x);
		  mCB.y=prefs.getFloat("mCBy",mCB.y);
		  mCB.vx=prefs.getFloat("mCBvx",mCB.vx);
		  mCB.vy=prefs.getFloat("mCBvy",mCB.vy);
		  mCB.clr=(byte)prefs.getInt("mCBcl",mCB.clr);
		  mCB.cont=(byte)prefs.getInt("mCBco",mCB.cont); 
		  mCB.power=(byte)prefs.getInt("mCBpo",mCB.power);
		  mCB.speedCounter=prefs.getInt("mCBsp",mCB.speedCounter);
		  mCB.OverCounter=prefs.getInt("mCBOv",mCB.OverCounter);
		  mCB.tPower=prefs.getInt("mCBtP",mCB.tPower);
		  mZombie.x=prefs.getFloat("mZombiex",mZombie.x);
		  mZombie.y=prefs.getFloat("mZombiey",mZombie.y);
		  mZombie.resetCount=prefs.getInt("mZombierc",mZombie.resetCount);
		  mZombie.collectStarts=prefs.getInt("mZombiecs",mZombie.collectStarts);
		  mZombie.showStars=prefs.getInt("mZombiess",mZombie.showStars);
		  mZombie.SwichCount=prefs.getInt("mZombiesw",mZombie.SwichCount);
		  setPower();
			getArr();
		if(M.GameScreen!=0)
		{
			// The splash texture is replaced whenever the restored screen is not 0.
			mTex_Splash = add("splash.jpg");
		}
		  // Background music starts only for screens 5 and 3.
		  if(M.GameScreen==5||M.GameScreen==3)
		  {
			  M.play(mContext, R.drawable.bgsound);  
		  }
	}
}
