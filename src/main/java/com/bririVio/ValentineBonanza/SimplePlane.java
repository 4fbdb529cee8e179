package com.bririVio.ValentineBonanza;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad spanning plus/minus w*sx by plus/minus h*sy about the point it is drawn at.
 */
public class SimplePlane extends Mesh
{
	float mWidth, mHeight;

	public SimplePlane(float w, float h, float sx, float sy)
	{
		float x = w * sx, y = h * sy;
		mWidth = 2 * x;
		mHeight = 2 * y;
		mVerticesBuffer = floatBuffer(new float[] {-x, -y, 0, x, -y, 0, -x, y, 0, x, y, 0});
		// Bitmap rows run downward, so the top of the quad takes row 0.
		mTextureBuffer = floatBuffer(new float[] {0, 1, 1, 1, 0, 0, 1, 0});
		setIndices(new short[] {0, 1, 2, 1, 3, 2});
	}
	float width()
	{
		return mWidth;
	}
	float Height()
	{
		return mHeight;
	}
	void drawPos(GL10 gl, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		draw(gl);
		gl.glPopMatrix();
	}
	void drawScal(GL10 gl, float sx, float sy, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(sx, sy, 1);
		draw(gl);
		gl.glPopMatrix();
	}
	void drawRot2(GL10 gl, float ang, float x, float y)
	{
		drawRotetAtPoint(gl, ang, 0, 0, x, y);
	}
	/**
	 * Turns by ang degrees about (x, y), with the image offset by (px, py) from that point.
	 */
	void drawRotetAtPoint(GL10 gl, float ang, float px, float py, float x, float y)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(ang, 0, 0, 1);
		gl.glTranslatef(px, py, 0);
		draw(gl);
		gl.glPopMatrix();
	}
	void drawRotet(GL10 gl, float px, float py, float ang, float x, float y)
	{
		drawRotetAtPoint(gl, ang, px, py, x, y);
	}
}
