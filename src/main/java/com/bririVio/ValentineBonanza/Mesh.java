/*
 * Holds a shape as direct, native-order vertex, texture-coordinate and index buffers, and draws it
 * as indexed triangles with alpha blending and one texture. A subclass fills the buffers with
 * floatBuffer and setIndices. loadBitmap only stores the image. The next draw, which runs on the
 * GL thread, uploads it as a GL texture and then reuses that id.
 */
package com.bririVio.ValentineBonanza;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawn shape: its vertex, texture-coordinate and index buffers and its texture.
 */
public class Mesh
{
	FloatBuffer mVerticesBuffer, mTextureBuffer;
	ShortBuffer mIndicesBuffer;
	int mNumOfIndices;
	Bitmap mBitmap;
	// The texture is made from mBitmap at the first draw, on the GL thread.
	int mTextureId = -1;

	public void draw(GL10 gl)
	{
		// loadBitmap sets mTextureId back to -1, so a newly loaded bitmap is uploaded at the next
		// draw. With no bitmap, the id stays -1.
		if(mTextureId < 0 && mBitmap != null)
		{
			int textures[] = new int[1];
			gl.glGenTextures(1, textures, 0);
			mTextureId = textures[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
		}
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Three floats per vertex and two per texture point, tightly packed with stride 0.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
		// mNumOfIndices counts indices, not triangles: six indices draw a quad.
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	void loadBitmap(Bitmap bitmap)
	{
		mBitmap = bitmap;
		mTextureId = -1;
	}
	static FloatBuffer floatBuffer(float values[])
	{
		// Four bytes per float. Native byte order is needed because GL reads this memory directly.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		// Rewound so that GL reads from the first value.
		fb.position(0);
		return fb;
	}
	void setIndices(short indices[])
	{
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}
}
