/*
 * Draws either the main menu or the character screen on a black panel and moves a cursor image
 * between entries with the arrow keys. The cursor column dx stays fixed while dy steps by CL. The
 * makeChara flag decides both which list is drawn and which list length bounds dy. Space on the
 * first main entry opens the character screen, where space on the first entry asks for a name and
 * space on the last returns to the main menu.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class MainPanel extends JPanel implements KeyListener {

	private static final int WIDTH = 480;
	private static final int HEIGHT = 480;
	private int x;
	private int y;
	private int dx;
	private int dy;
	private boolean makeChara;

	private Chara chara;

	private static final int CL = 16;

	private Image cursorImage;

	private String[] menuList = { "冒険者を登録する", "パーティーを編成する", "道具屋へ行く", "宿屋へ行く", "教会へ行く", "迷宮に入る" };

	public MainPanel() {
		// コンポーネントの推奨サイズを設定
		setPreferredSize(new Dimension(WIDTH, HEIGHT));
		// 背景・文字色設定
		setBackground(Color.BLACK);
		setForeground(Color.WHITE);
		// キーイベントを有効にする
		setFocusable(true);
		addKeyListener(this);

		// 座標設定
		x=50;
		y=50;
		dx=x;
		dy=y;
		makeChara = false;

		chara = new Chara(x,y,CL);

		//画像読み込み
		loadImage();
	}

	/**
	 * 画像を読み込むメソッド
	 */
	public void loadImage() {
		ImageIcon icon = new ImageIcon(getClass().getResource("/image/cursor.GIF"));
		cursorImage = icon.getImage();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (makeChara == false ) {
			for(int i=0 ; i<menuList.length ; i++){
				g.drawString(menuList[i], x, y+CL*i);
			}
		}else {
			chara.draw(g);
		}

		g.drawImage(cursorImage, dx-CL, dy-CL, this);

	}

	@Override
	public void keyTyped(KeyEvent e) {
		//keyPressed()で処理するため不要
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// キーの種類取得
		int key = e.getKeyCode();

		// 矢印キー時に移動
		if (key == KeyEvent.VK_UP) {
			dy -= CL;
			// カーソルが画面外にいかないようにする
			if (dy < y) dy = y;
		}
		if (key == KeyEvent.VK_DOWN) {
			dy += CL;
			if(makeChara == false){
				// カーソルが画面外にいかないようにする
				if (dy > y+(CL*menuList.length-CL)) dy = y+(CL*menuList.length-CL);
			}else{
				if (dy > y+(CL*chara.getAddMenuLength()-CL)) dy = y+(CL*chara.getAddMenuLength()-CL);
			}
		}
		// スペースキーを押すと、カーソル位置の項目を選択
		if (key == KeyEvent.VK_SPACE) {
			if (makeChara == false ){
				if (dy == y){
					makeChara = true;
				}
			}else{
				if (dy == y) {
					chara.inputName();
				}
				// The last submenu entry is the way back; dy is reset so the cursor starts on the
				// first main entry.
				if(dy == y+(CL*chara.getAddMenuLength()-CL)){
					makeChara = false;
					dy = y;
				}
			}
		}

		// repaint()を実行すると自動的にpaint()が実行される
		repaint();
	}

	@Override
	public void keyReleased(KeyEvent e) {
		//keyPressed()で処理するため不要
	}

}
