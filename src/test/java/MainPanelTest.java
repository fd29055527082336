/*
 * Drives the game window opened by Main by sending key events straight to the panel's keyPressed.
 * It then paints the panel into an offscreen 480x480 image and reads pixels to check the state. A
 * white pixel at column 40, at rows 16 apart from y=42, marks the cursor. A white pixel at
 * (50,400) is the status frame's left edge, showing registration is open. Name dialogs are
 * answered by a polling Swing timer started before the key that opens them.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

/**
 * Mainが開いたMainPanelをキーで操作し、描画結果を確かめるテスト
 */
public class MainPanelTest {

	private JFrame frame;
	private MainPanel panel;

	@Before
	public void start() throws Exception {
		// Disposed frames stop being visible, so the visible frame found below is the one Main
		// opens next.
		for (Frame f : Frame.getFrames()) f.dispose();
		SwingUtilities.invokeAndWait(() -> Main.main(new String[0]));
		for (Frame f : Frame.getFrames()) if (f.isVisible()) frame = (JFrame) f;
		// Main added the panel to the frame, so it is the content pane's first child.
		panel = (MainPanel) frame.getContentPane().getComponent(0);
	}

	private void keys(int... codes) throws Exception {
		// Each key runs on the event thread and finishes before the next one is sent.
		for (int code : codes) SwingUtilities.invokeAndWait(() -> panel.keyPressed(
				new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	private BufferedImage shot() {
		BufferedImage image = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		return image;
	}

	/** カーソル画像が左に描かれている行 */
	private int cursorRow() {
		BufferedImage image = shot();
		// Checks rows 0 to 7 only; for example, row 3 is sampled at y=90, and -1 means no row is
		// white.
		for (int i = 0; i < 8; i++) if (image.getRGB(40, 42 + 16 * i) == Color.WHITE.getRGB()) return i;
		return -1;
	}

	/** ステータス枠の左辺が描かれているか */
	private boolean registration() {
		return shot().getRGB(50, 400) == Color.WHITE.getRGB();
	}

	/** ステータス枠の名前の行から下 */
	private int[] nameArea(BufferedImage image) {
		// Reads a 380x90 block, row by row, starting just right of the frame's left edge at x=50.
		return image.getRGB(51, 370, 380, 90, null, 0, 380);
	}

	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// A null text matches the first component of the type; otherwise the text is compared
			// with the button label.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			// Depth-first, so the first match in component order wins.
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** 入力ダイアログが開いたらnameを打ち込み、buttonを押す */
	private void answer(String name, String button) {
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// Stopping first makes the timer act on a single dialog only.
					timer.stop();
					find((JDialog) w, JTextField.class, null).setText(name);
					// The label comes from UIManager so it matches the look and feel's button
					// text.
					find((JDialog) w, AbstractButton.class, UIManager.getString(button)).doClick();
				}
			}
		});
		timer.start();
	}

	@Test
	public void startShowsMainMenuWithCursorOnFirstItem() {
		assertTrue(frame.isShowing());
		assertEquals(480, panel.getWidth());
		assertEquals(480, panel.getHeight());
		assertFalse(registration());
		assertEquals(0, cursorRow());
	}

	@Test
	public void cursorMovesOneLineAndStopsAtEachMenusEnds() throws Exception {
		keys(KeyEvent.VK_DOWN);
		assertEquals(1, cursorRow());
		// Five more presses from row 1 stop at row 5, the main menu's last item.
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
		assertEquals(5, cursorRow());
		keys(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP);
		assertEquals(0, cursorRow());
		// Space on row 0 opens registration; four presses stop at row 3, that menu's last item.
		keys(KeyEvent.VK_SPACE, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
		assertEquals(3, cursorRow());
	}

	@Test
	public void spaceOpensRegistrationOnlyFromFirstItem() throws Exception {
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_SPACE);
		assertFalse(registration());
		assertEquals(1, cursorRow());
		keys(KeyEvent.VK_UP, KeyEvent.VK_SPACE);
		assertTrue(registration());
	}

	@Test
	public void nameIsCutToFiveCharactersAndCancelShowsNone() throws Exception {
		keys(KeyEvent.VK_SPACE);
		// The expected image is the empty registration screen with "abcde" drawn where the name
		// belongs.
		BufferedImage expected = shot();
		int[] empty = nameArea(expected);
		Graphics g = expected.getGraphics();
		g.setFont(panel.getFont());
		g.setColor(Color.WHITE);
		g.drawString("abcde", 66, 382);
		answer("abcdefgh", "OptionPane.okButtonText");
		keys(KeyEvent.VK_SPACE);
		assertArrayEquals(nameArea(expected), nameArea(shot()));
		answer("abc", "OptionPane.cancelButtonText");
		keys(KeyEvent.VK_SPACE);
		// The empty area was captured before any name, so cancel also removes the earlier name.
		assertArrayEquals(empty, nameArea(shot()));
	}

	@Test
	public void backReturnsToMainMenuOnFirstItem() throws Exception {
		// Row 3 of the registration menu leads back to the main menu.
		keys(KeyEvent.VK_SPACE, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_SPACE);
		assertFalse(registration());
		assertEquals(0, cursorRow());
	}
}
