/*
 * Holds a user score and a computer score fixed at construction.
 */
package com.zalnovio;

public class Score {
	private int uscore=0;
	private int cscore=0;
	Score(int uscore,int cscore){
		this.uscore=uscore;
		this.cscore=cscore;
	}
	public int getcscore(){
		return cscore;
		
	}
	public int getuscore(){
		return uscore;
		
	}
}
