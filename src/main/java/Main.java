/*
 * Builds a window holding a MainPanel, sizes it to the panel and exits the program when it closes.
 */
import javax.swing.JFrame;

/**
 * ゲームを起動するクラス
 */
public class Main {

	/**
	 * MainPanelを載せたウィンドウを表示するメソッド
	 * @param args 使わない
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new MainPanel());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
