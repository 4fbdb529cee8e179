package com.bririVio.ValentineBonanza;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's OpenGL ES (GL10): there is no GL here, so every call does nothing
 * and a call that returns a number returns 0. The game is not rendered.
 */
public class StubGL
{
	static GL10 create()
	{
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
	}
}
