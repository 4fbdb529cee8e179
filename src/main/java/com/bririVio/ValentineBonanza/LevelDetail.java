package com.bririVio.ValentineBonanza;

/**
 * The best score and the stars of one level.
 */
public class LevelDetail
{
	int highScore, stars;
}
