/*
 * Holds the character registration screen. It draws a four-entry submenu as a column at (x, y)
 * spaced by CL, with a column header and a box below it. A name read from a Swing input dialog is
 * drawn inside the box only after inputName has accepted one.
 */
import java.awt.Graphics;
import java.util.Random;

import javax.swing.JOptionPane;

/**
 * 冒険者を作るクラス
 */
public class Chara {

	private String charaName;
	private String[] addMenu;
	private String windowTop;

	private int x;
	private int y;
	private int CL;

	private boolean isChara;

	private int windowSize;

	private Random rand;

	/**
	 * 冒険者を作るメソッド
	 * @param x スクリーンのx座標
	 * @param y スクリーンのy座標
	 * @param CL 座標を計算するためのサイズ
	 */
	public Chara(int x,int y,int CL){
		charaName = "";
		addMenu = new String[]{"名前の入力","職業の選択","決定する","前に戻る"};
		windowTop = "name             character            HP          ATK      DEF        STATE";

		windowSize = 7;

		this.x = x;
		this.y = y;
		this.CL = CL;
		isChara = false;
		rand = new Random();
	}

	public int getAddMenuLength(){
		return addMenu.length;
	}

	/**
	 * キャラの名前を入力するメソッド
	 */
	public void inputName(){
		isChara = false;
		// A cancelled dialog returns null, so isChara stays false and draw skips the name; longer
		// input is cut to its first five characters.
		charaName = JOptionPane.showInputDialog(null,"5文字以内で入力してください");
		if(charaName != null){
			if(charaName.length()>5){
				charaName = charaName.substring(0, 5);
				isChara = true;
			}else{
				isChara = true;
			}
		}
	}

	/**
	 * ウィンドウを書き出すメソッド
	 * @param g 描画
	 */
	public void draw(Graphics g){
		for(int i=0;i<addMenu.length;i++) g.drawString(addMenu[i], x, y+CL*i);
		g.drawString(windowTop, x+CL, y*windowSize+CL);
		g.drawRect(x, y*windowSize, x*windowSize+CL+CL, CL*windowSize);
		if(isChara) g.drawString(charaName,x+CL,y*windowSize+CL+CL);
	}

}
