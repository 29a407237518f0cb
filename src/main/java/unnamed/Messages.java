/*
 * Implements a keypad text editor on a canvas: digit keys 2–9 build a key sequence, which is
 * looked up in PhonePrefixTable. The matched entry's candidate text is split into pages that the
 * user picks from with '1' followed by a digit. keyPressed is the single entry point, and
 * pointerPressed turns taps into the same key codes. After every key it recomputes the three
 * visible 7-character editor rows around the cursor and repaints. The text and cursor are static,
 * so inputText stays readable after editing. lookupPrefix must run before loadCandidates or
 * fillPage, because it sets keyCount, columnCount and matchIndex, which they read.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Messages extends Canvas {
	/**
	 * Static, so listener classes in this package read it directly; cursor indexes into it and
	 * ranges from 0 to its length.
	 */
	public static String inputText = ""; // 编辑框里的字符
	private static int cursor = 0;//编辑框中光标位置
	// 光标之前的各行文字
	private String beforeCursor1;
	private String beforeCursor2;
	private String beforeCursor3;
	// 编辑框各行的完整文字
	private String line1;
	private String line2;
	private String line3;
	/**
	 * The matched table entry with its key prefix and following space removed; fillPage cuts it
	 * into pieces of keyCount characters each.
	 */
	private String candidateText;
	private Vector pageCandidates;//当前页候选栏里保存的候选字
	private Vector spareList;
	private Vector auxList;
	/**
	 * 0 is normal entry. '1' switches to 1, where the next digit or '#' inserts a choice and
	 * returns to 0. In 3, digits insert choices without leaving 3. The candidate strip and key
	 * hints are drawn blue while in 1 or 3.
	 */
	private int mode;
	/**
	 * Digit of the first pending key (2–9), set by inputNum; any other value makes lookupPrefix
	 * search the whole table.
	 */
	private int firstKey;
	private int page;//当前页面数
	/**
	 * Count of consecutive -5 key codes; any other key resets it to 0.
	 */
	private int selectPressCount;
	/**
	 * Scratch values shared by lookupPrefix, inputNum, fillPage and paint; each of them sets these
	 * before reading them.
	 */
	private int workIndex;
	private int workValue;
	private int rangeStart;
	private String keyString;
	private String pinyinPart;
	private int keyCount;
	private int rowCount = -1;
	private int screenWidth = -1;
	private int screenBottom = -1;
	private int fontHeight = -1;
	private int columnCount = -1;
	/**
	 * When false, paint and hitTestCandidate treat every candidate slot as empty.
	 */
	private boolean hasMatch = true;
	/**
	 * Turned on by the first pointer press and never turned off; until then the keypad panel is
	 * not drawn and its geometry fields stay -1.
	 */
	private boolean touchMode = false;
	private int matchIndex = -1;
	private int panelTop = -1;
	private int panelWidth = -1;
	private int panelHeight = -1;
	private Font font = null;
	// 键盘区域颜色
	private final static int[] PANEL_COLOR = { 0xce, 0xdf, 0xef };

	private Callback listener = null;

	public Messages() {
		this.beforeCursor1 = "";
		this.beforeCursor2 = "";
		this.beforeCursor3 = "";
		this.line1 = "";
		this.line2 = "";
		this.line3 = "";
		this.candidateText = "";
		this.mode = 0;
		this.firstKey = 110;
		this.page = 0;
		this.selectPressCount = 0;
		this.keyString = "";
		this.pinyinPart = "";
		this.keyCount = 0;
		this.screenWidth = this.getWidth();
		this.screenBottom = this.getHeight() - 1;
		this.fontHeight = 16;
		// Rows of candidates that fit below the header, e.g. height 320 gives screenBottom 319 and
		// (319 − 16 − 7) / 16 = 18.
		this.rowCount = (screenBottom - fontHeight - 7) / 16;
		this.pageCandidates = new Vector();
		this.spareList = new Vector();
		this.auxList = new Vector();
	}

	public final void setListener(Callback b) {
		listener = b;
	}

	/**
	 * Restores the text, cursor, key slots, mode, page and candidate lists to their starting
	 * values and repaints; matchIndex, hasMatch, columnCount, touchMode and the panel geometry are
	 * left as they were.
	 */
	public final void reset() {
		this.keyCount = 0;
		this.beforeCursor1 = "";
		this.beforeCursor2 = "";
		this.beforeCursor3 = "";
		this.line1 = "";
		this.line2 = "";
		this.line3 = "";
		this.candidateText = "";
		this.mode = 0;
		this.firstKey = 110;
		this.page = 0;
		this.selectPressCount = 0;
		this.keyString = "";
		this.pinyinPart = "";
		inputText = "";
		cursor = 0;
		this.pageCandidates.removeAllElements();
		this.spareList.removeAllElements();
		this.auxList.removeAllElements();
		for (int i = 0; i < 10; i++) {
			this.keySequence[i] = "";
		}
		this.repaint();
	}

	// 已按下的数字键序列
	private String[] keySequence = { "", "", "", "", "", "", "", "", "", "" };

	public final void keyPressed(int keyCode) {
		// Backspace (-8 or '0'). In mode 0 it drops the last pending key and redoes the lookup,
		// or, with no keys pending, deletes the character before the cursor. In mode 1 or 3 it
		// only returns to mode 0.
		if ((keyCode == -8 || keyCode == '0')
				&& (mode == 0 || mode == 1 || mode == 3)) {
			if (mode == 0) {
				if (this.keySequence[0] != "") {
					for (int i2 = 9; i2 > -1; i2--) {
						if (this.keySequence[i2] != "") {
							this.keySequence[i2] = "";
							this.lookupPrefix();
							this.loadCandidates(this.page);
							break;
						}
					}
				} else if (this.keySequence[0] == "" && cursor > 0) {
					// 删除光标前的字符
					cursor--;
					// e.g. inputText "abc" with cursor 2 becomes "ac" with cursor 1.
					inputText = inputText.substring(0, cursor) + inputText.substring(cursor + 1, inputText.length());
				}
			}
			if (mode == 1 || mode == 3) {
				mode = 0;
				if (this.keySequence[0] == "0" || this.keySequence[0] == "*" || this.keySequence[0] == "?") {
					this.keySequence[0] = "";
				}
			}
		}
		if (keyCode == -5) {
			selectPressCount++;
		}
		if (keyCode != -5) {
			selectPressCount = 0;
		}
		// Moves the cursor left only when no keys are pending in mode 0, and pages back when keys
		// are pending or a choice mode is active; page is then clamped at 0 before refilling.
		if (keyCode == -3 || keyCode == '*') {
			if (this.keySequence[0] == "" && cursor > 0 && mode == 0) {
				cursor--;
			}
			if (page - 1 != -1 && this.keySequence[0] != "" || mode == 1 || mode == 3) {
				page--;
			}
			if (page < 0) {
				page = 0;
			}
			this.fillPage(page);
		}
		// Mirror of the left key; fillPage steps page back by one if it runs past the last
		// candidate.
		if (keyCode == -4 || keyCode == '#') {
			if (this.keySequence[0] == "" && cursor < inputText.length() && mode == 0) {
				cursor++;
			}
			if (this.keySequence[0] != "" || mode == 1 || mode == 3) {
				page++;
			}
			this.fillPage(page);
		}
		// In mode 1, '#' lands here too, so insertChoice adds a space after '#' has already paged
		// forward above; a digit with no candidate inserts nothing but still returns to mode 0.
		if (keyCode > '0' && keyCode <= '9' && mode == 1 || mode == 1 && keyCode == '#') {
			this.insertChoice(keyCode);
			mode = 0;
		} else if (keyCode > '0' && keyCode <= '9' && mode == 3) {
			this.insertChoice(keyCode);
		} else if (keyCode == '1' && mode == 0) {
			mode = 1;
		} else if (keyCode > '1' && keyCode <= '9' && (mode == 0 || mode == 3)) {
			this.inputNum(keyCode);
			this.loadCandidates(this.page);
		}

		// One screen holds 21 characters as three rows of 7, and line is the index of the screen
		// holding the cursor.
		int count = 21;// 编辑框一屏显示的字符数，每行7个
		int line = cursor / count;

		// A cursor exactly on a screen boundary, e.g. 21, stays on the previous screen: rows 0–6
		// and 7–13, with row three running from 14 to the end and the cursor after character 20.
		if (cursor == line * count && line != 0) {//换行处的显示效果
			this.beforeCursor1 = inputText.substring(count * (line - 1), 7 + count
					* (line - 1));
			this.beforeCursor2 = inputText.substring(7 + count * (line - 1), 14 + count
					* (line - 1));
			this.beforeCursor3 = inputText.substring(14 + count * (line - 1), cursor);
			this.line1 = inputText.substring(count * (line - 1), 7 + count
					* (line - 1));
			this.line2 = inputText.substring(7 + count * (line - 1), 14 + count
					* (line - 1));
			this.line3 = inputText.substring(14 + count * (line - 1), inputText.length());
		} else if (cursor - line * count > 14 && cursor - line * count < 22) {//第三排符合要求时的显示效果
			this.beforeCursor1 = inputText.substring(line * count, line * count + 7);
			this.beforeCursor2 = inputText.substring(line * count + 7, line * count + 14);
			this.beforeCursor3 = inputText.substring(line * count + 14, cursor);
			this.line1 = inputText.substring(line * count, line * count + 7);
			this.line2 = inputText.substring(line * count + 7, line * count + 14);
			this.line3 = inputText.substring(line * count + 14, inputText.length());
		} else if (cursor - line * count < 15 && cursor - line * count > 7) {// 光标在第二排时的显示效果
			this.beforeCursor1 = inputText.substring(line * count, line * count + 7);
			this.beforeCursor2 = inputText.substring(line * count + 7, cursor);
			this.beforeCursor3 = "";
			this.line1 = inputText.substring(line * count, line * count + 7);
			this.line2 = inputText.substring(line * count + 7, inputText.length());
			this.line3 = "";
		} else if (cursor - line * count < 8) {// 光标在第一排时的显示效果
			this.beforeCursor1 = inputText.substring(line * count, cursor);
			this.beforeCursor2 = "";
			this.beforeCursor3 = "";
			this.line1 = inputText.substring(line * count, inputText.length());
			this.line2 = "";
			this.line3 = "";
		}

		this.repaint();
	}

	/**
	 * Without touch mode only a hint is drawn, and only while no candidates are shown. In touch
	 * mode the geometry is computed once, then kept: six font-lines tall, clamped to the top, full
	 * width, a 3×4 grid. e.g. font height 15 and screenBottom 319 give panelTop 223, panelHeight
	 * 96 and YStep 24.
	 */
	private void drawPanel(Graphics g) {
		this.font = g.getFont();
		if (!this.touchMode) {
			if (pageCandidates.size() == 0) {
				g.setColor(128,128,128);
				g.drawString("触摸屏请点击",4 , this.screenBottom-font.getHeight(), 0);
			}
			return;
		}
		if (panelTop == -1) {
			font = g.getFont();
			panelTop = (screenBottom - 6 * (font.getHeight() + 1));
			if (panelTop < 0) {
				panelTop = 0;
			}
			panelHeight = 6 * (font.getHeight() + 1);
			panelWidth = screenWidth;
		}

		int XStep = panelWidth / 3;
		int YStep = panelHeight / 4;

		g.setColor(PANEL_COLOR[0], PANEL_COLOR[1], PANEL_COLOR[2]);
		g.fillRect(1, panelTop, this.getWidth() - 2, panelHeight);
		g.setColor(128, 128, 128);
		g.drawLine(1, panelTop - 3, this.getWidth() - 1, panelTop - 3);
		for (int i = 0; i < 2; i++) {
			g.drawLine(1 + XStep * (i + 1), panelTop - 1, 1 + XStep * (i + 1), this
					.getHeight() - 1);
		}
		for (int i = 0; i < 3; i++) {
			g.drawLine(1, panelTop + YStep * (i + 1), this.getWidth() - 1, panelTop
					+ YStep * (i + 1));
		}
		// Each grey grid line gets a white twin one pixel further along.
		g.setColor(255, 255, 255);
		g.drawLine(1, panelTop - 2, this.getWidth() - 1, panelTop - 2);
		for (int i = 0; i < 2; i++) {
			g.drawLine(1 + XStep * (i + 1) + 1, panelTop - 1, 1 + XStep * (i + 1)
					+ 1, this.getHeight() - 1);
		}
		for (int i = 0; i < 3; i++) {
			g.drawLine(1, panelTop + YStep * (i + 1) + 1, this.getWidth() - 1, panelTop
					+ YStep * (i + 1) + 1);
		}

		g.setColor(128, 128, 128);

		for (int j = 0; j < 4; j++)
			for (int i = 0; i < 3; i++) {
				int x = 1 + i * XStep;
				int y = -1 + panelTop + j * YStep + YStep / 4;

				if (j == 3) {
					// last line
					switch (i) {
					case 0:
						g.drawString("*", x + XStep / 2, y, Graphics.TOP
								| Graphics.HCENTER);
						break;
					case 1:
						g.drawString("0", x + XStep / 2, y, Graphics.TOP
								| Graphics.HCENTER);
						break;
					case 2:
						g.drawString("#", x + XStep / 2, y, Graphics.TOP
								| Graphics.HCENTER);
						break;
					default:
					}
				} else {
					// first three lines
					int v = 1 + i + j * 3;
					String str = "";
					switch (v) {
					case 1:
						str = "1";
						break;
					case 2:
						str = "2 abc";
						break;
					case 3:
						str = "3 def";
						break;
					case 4:
						str = "4 ghi";
						break;
					case 5:
						str = "5 jkl";
						break;
					case 6:
						str = "6 mno";
						break;
					case 7:
						str = "7 pqrs";
						break;
					case 8:
						str = "8 tuv";
						break;
					case 9:
						str = "9 wxyz";
						break;
					}
					g.drawString(str, x + (XStep / 2), y, Graphics.TOP
							| Graphics.HCENTER);
				}
			}

	}

	/**
	 * Returns 0 for a null string or font; font is null in hitTestCandidate until the first paint
	 * sets it.
	 */
	private static int measureWidth(String str, Font theFont) {
		if (str == null || theFont == null) {
			return 0;
		}

		char[] chars = new char[str.length() + 1];
		str.getChars(0, str.length(), chars, 0);

		return theFont.charsWidth(chars, 0, str.length());
	}

	/**
	 * Header bar split at x=60, with key hints on the left and the three editor rows to its right
	 * at y 2, 19 and 36, then the candidate strip below the header, then the keypad panel.
	 * fontHeight is refreshed here from the real font.
	 */
	public final void paint(Graphics g) {
		font = g.getFont();
		fontHeight = font.getHeight();
		g.setColor(230, 230, 230);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

		// 提示下拉栏绘制
		g.setColor(PANEL_COLOR[0], PANEL_COLOR[1], PANEL_COLOR[2]);
		g.fillRect(1, 1, this.screenWidth - 1, this.fontHeight + 4);

		g.setColor(128, 128, 128); // 中灰色
		g.drawLine(1, fontHeight + 4, screenWidth - 1, fontHeight + 4);
		// 把提示下拉栏分成左右两个板块
		g.drawLine(60, 0, 60, fontHeight + 4);
		g.drawLine(screenWidth - 1, 0, screenWidth - 1, fontHeight + 4);
		
		g.drawLine(1, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1);
		g.drawLine(this.getWidth() - 1, fontHeight + 5, this.getWidth() - 1, this.getHeight() -1 );

		// 主编辑界面绘制
		g.setColor(255, 255, 255);
		g.drawLine(0, 0, 0, this.getHeight());	
		g.drawLine(61, 0, 61, fontHeight + 4);
		g.drawLine(0, fontHeight + 5, this.getWidth(), fontHeight + 5);

		g.setColor(0, 0, 0);//字的颜色
		if (mode == 1 || mode == 3) {
			g.setColor(0, 0, 255);
		}

		int TextX = 4;
		int TextY = fontHeight + 6;

		// 候选栏绘制
		for (int i = 0; i < 9; i++) {
			String str = null;
			if (i < pageCandidates.size() && hasMatch) {
				str = "" + (i + 1) + pageCandidates.elementAt(i).toString();
			} else {
				str = "";
			}
			int strPixelWidth = measureWidth(str, font);
			if (TextX + strPixelWidth >= screenWidth - 1) {
				TextX = 4;//重新置零，同时添加到下一行
				TextY += font.getHeight() + 2;
			}
			g.drawString(str, TextX, TextY, 0);
			TextX += strPixelWidth + 4;
		}

		// 按键值提示条绘制
		for (workIndex = 0; workIndex < 10 && keySequence[workIndex] != ""; workIndex++) {
			g.drawString(keySequence[workIndex], 4 + (workIndex << 3), 2, 0);
		}

		// 真正主编辑区域的绘制
		if (mode == 1 || mode == 3) {
			g.setColor(0, 0, 0);
		}
		g.drawString(line1, 63, 2, 0);
		g.drawString(line2, 63, 2 + 17, 0);
		g.drawString(line3, 63, 2 + 17 * 2, 0);
		// The prefix redrawn in red over its row leaves the text after the cursor black, so the
		// colour change marks the cursor.
		g.setColor(255, 0, 0);
		g.drawString(beforeCursor1, 63, 2, 0);
		g.drawString(beforeCursor2, 63, 2 + 17, 0);
		g.drawString(beforeCursor3, 63, 2 + 17 * 2, 0);

		// 键盘绘制
		drawPanel(g);

	}

	/**
	 * Joins the pending keys into keyString and finds the entry whose first keyCount+1 characters
	 * equal keyString plus a space, searching only firstKey's slice of the table. With no keys
	 * pending it returns at once and leaves matchIndex and hasMatch unchanged.
	 */
	private void lookupPrefix() {
		keyString = "";
		keyCount = 0;

		for (workIndex = 0; workIndex < 10; workIndex++) {
			if (keySequence[workIndex] != "") {
				keyCount++;
				keyString += keySequence[workIndex];
			}
		}

		if (keyCount == 0)
			return;

		// e.g. width 240 with two keys: 240 / (32 + 8) = 6 candidates per row.
		columnCount = screenWidth / ((keyCount << 4) + 8);
		rangeStart = 0;
		int end = PhonePrefixTable.entryOffsets[10];
		// 按第一个按键确定查找范围
		switch (firstKey) {
		case 2:
			rangeStart = PhonePrefixTable.entryOffsets[2];
			end = PhonePrefixTable.entryOffsets[3];
			break;
		case 3:
			rangeStart = PhonePrefixTable.entryOffsets[3];
			end = PhonePrefixTable.entryOffsets[4];
			break;
		case 4:
			rangeStart = PhonePrefixTable.entryOffsets[4];
			end = PhonePrefixTable.entryOffsets[5];
			break;
		case 5:
			rangeStart = PhonePrefixTable.entryOffsets[5];
			end = PhonePrefixTable.entryOffsets[6];
			break;
		case 6:
			rangeStart = PhonePrefixTable.entryOffsets[6];
			end = PhonePrefixTable.entryOffsets[7];
			break;
		case 7:
			rangeStart = PhonePrefixTable.entryOffsets[7];
			end = PhonePrefixTable.entryOffsets[8];
			break;
		case 8:
			rangeStart = PhonePrefixTable.entryOffsets[8];
			end = PhonePrefixTable.entryOffsets[9];
			break;
		case 9:
			rangeStart = PhonePrefixTable.entryOffsets[9];
			end = PhonePrefixTable.entryOffsets[10];
			break;
		default:
		}

		workValue = -1;
		matchIndex = -1;
		int first = rangeStart, last = end, m = 0, middle = -1;

		// 表项以按键序列加空格开头，其后为候选字
		keyString += " ";

		// Bounds move to middle±1 rather than past middle, so the window narrows but keeps
		// middle's neighbours; once first and last are within 3 of each other the scan below
		// checks first..last inclusive. e.g. keys 2 and 3 compare "23 " against each entry's first
		// three characters.
		while (first < last - 3) {
			middle = (first + last) / 2;
			pinyinPart = PhonePrefixTable.prefixEntries[middle].substring(0,
					keyCount + 1);
			if ((m = keyString.compareTo(pinyinPart)) == 0) {
				workValue = middle;
				break;
			} else if (m > 0) {
				first = middle - 1;
			} else {
				last = middle + 1;
			}
		}

		if (workValue == -1) {
			for (int n = first; n <= last; n++) {
				pinyinPart = PhonePrefixTable.prefixEntries[n].substring(0,
						keyCount + 1);
				if ((m = keyString.compareTo(pinyinPart)) == 0) {
					workValue = n;
					break;
				}
			}
		}
		hasMatch = workValue != -1;
		matchIndex = workValue;
		if (matchIndex >= 0) {
			// Replaces keyString with the entry's own key prefix, dropping the space appended
			// above.
			keyString = PhonePrefixTable.prefixEntries[matchIndex].substring(0, keyCount);
		}

	}

	/**
	 * Writes the digit into the first empty slot, and the first slot also sets firstKey. With all
	 * ten slots full nothing is written, but the lookup still reruns; page returns to 0 since the
	 * candidates change.
	 */
	private void inputNum(int key) {
		if (key > '1' && key <= '9') {
			workValue = 10;
			for (workIndex = 0; workIndex < 10; workIndex++) {
				if (keySequence[workIndex] == "") {
					workValue = workIndex;
					break;
				}
			}
			if (workValue != 10) {
				switch (key) {
				case '2':
					keySequence[workValue] = "2";
					if (workValue == 0)
						firstKey = 2;
					break;
				case '3':
					keySequence[workValue] = "3";
					if (workValue == 0)
						firstKey = 3;
					break;
				case '4':
					keySequence[workValue] = "4";
					if (workValue == 0)
						firstKey = 4;
					break;
				case '5':
					keySequence[workValue] = "5";
					if (workValue == 0)
						firstKey = 5;
					break;
				case '6':
					keySequence[workValue] = "6";
					if (workValue == 0)
						firstKey = 6;
					break;
				case '7':
					keySequence[workValue] = "7";
					if (workValue == 0)
						firstKey = 7;
					break;
				case '8':
					keySequence[workValue] = "8";
					if (workValue == 0)
						firstKey = 8;
					break;
				case '9':
					keySequence[workValue] = "9";
					if (workValue == 0)
						firstKey = 9;
					break;
				default:
				}
			}
			lookupPrefix();
			page = 0;
		}
	}

	/**
	 * With a match, everything after the key prefix and its space becomes candidateText and page k
	 * is filled; otherwise the text and the current page are cleared.
	 */
	private void loadCandidates(int k) {
		if (keyCount != 0 && matchIndex >= 0) {
			if (matchIndex >= 0)
				candidateText = PhonePrefixTable.prefixEntries[matchIndex].substring(keyCount + 1,
						PhonePrefixTable.prefixEntries[matchIndex].length());
			fillPage(k);
			return;
		}
		candidateText = "";
		pageCandidates.removeAllElements();
	}

	/**
	 * A page spans min(9, columnCount × rowCount) candidates of keyCount characters; workIndex is
	 * the page's first character and workValue the characters left from there. Every remaining
	 * piece from workIndex on is added, and paint shows the first nine.
	 */
	private void fillPage(int k) {
		pageCandidates.removeAllElements();
		if (candidateText != "") {
			int rowcount = (columnCount * rowCount) > 9 ? 9 : columnCount * rowCount;

			workIndex = k * rowcount * keyCount;
			workValue = candidateText.length() - k * rowcount * keyCount;// 剩余的候选字总字符串数目
			// At or past the end, step back one page and keep the field in step.
			if (workValue <= 0) {
				// e.g. 18 characters, 2 keys, 9 per page: page 1 starts at 18 with 0 left, so it
				// falls back to page 0.
				k--;
				page--;
				workIndex = k * rowcount * keyCount;
				workValue = candidateText.length() - k * rowcount * keyCount;// 剩余的候选字总字符串数目
			}

			for (int n = 0; n < workValue / keyCount; n++) {//更新候选栏内容
				pageCandidates.addElement(candidateText.substring(workIndex + keyCount * n,
						workIndex + keyCount * (n + 1)));
			}
		}
	}

	private void insertChoice(int key) {
		if (key == '0') {
			inputText = inputText.substring(0, cursor) + "0" + inputText.substring(cursor, inputText.length());
			cursor++;
		}

		if (key == '#') {
			inputText = inputText.substring(0, cursor) + " " + inputText.substring(cursor, inputText.length());
			cursor++;
		}
		// Digits 1–9 insert the candidate at that position on the current page, move the cursor
		// past it by keyCount and clear all pending keys; a digit beyond the page's candidates
		// changes nothing.
		if (key > '0' && key <= '9') {

			int index = key - '1';

			if (pageCandidates.size() > index) {
				inputText = inputText.substring(0, cursor) + pageCandidates.elementAt(index)
						+ inputText.substring(cursor, inputText.length());

				cursor += keyCount;

				// there is no prefix left, clear old prefix
				for (int ii = 0; ii < 10; ii++) {
					keySequence[ii] = "";
				}
			}
		}

	}

	/**
	 * Keypad cells are replayed as key codes. A tap on a candidate label sends '1' and then that
	 * label's digit, which inserts it, and then notifies the listener. The first tap of any kind
	 * turns on touch mode and repaints so the keypad appears.
	 */
	protected final void pointerPressed(int x, int y) {
		System.out.println("pressed:" + x + " " + y);
		switch (hitTestKey(x, y)) {
		case 1:
			keyPressed('1');
			break;
		case 2:
			keyPressed('2');
			break;
		case 3:
			keyPressed('3');
			break;
		case 4:
			keyPressed('4');
			break;
		case 5:
			keyPressed('5');
			break;
		case 6:
			keyPressed('6');
			break;
		case 7:
			keyPressed('7');
			break;
		case 8:
			keyPressed('8');
			break;
		case 9:
			keyPressed('9');
			break;
		case 10:
			keyPressed('*');
			break;
		case 11:
			keyPressed('0');
			break;
		case 12:
			keyPressed('#');
			break;
		default:
			int candidate;
			if ((candidate = this.hitTestCandidate(x,y)) >= 0) {
				this.keyPressed('1');
				this.keyPressed(candidate + '1');
				if (this.listener != null) {
					this.listener.onSelected();
				}
			}
			break;
		}

		if (!this.touchMode) {
			this.touchMode = true;
			this.repaint();
		}
	}

	/*
	 * Translate the logical position into key press
	 */
	private int hitTestKey(int x, int y) {
		// Returns 1–12 in drawPanel's label order (10, 11 and 12 are '*', '0' and '#') or -1; a
		// point on a shared edge goes to the earlier cell. Before drawPanel sets the geometry both
		// steps are 0 and every cell collapses to x=1, y=-2.
		int XStep = panelWidth / 3;
		int YStep = panelHeight / 4;

		// translate x, y into key
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 3; i++) {
				int left = 1 + i * XStep;
				int top = -1 + panelTop + j * YStep;

				if (x >= left && y >= top && x <= left + XStep
						&& y <= top + YStep) {
					return 1 + i + j * 3;
				}
			}
		}
		return -1;
	}

	/**
	 * Replays paint's candidate-strip layout and returns the 0-based index of the label containing
	 * the point, or -1, using the font and fontHeight from the last paint.
	 */
	private int hitTestCandidate(int x, int y) {
		int TextX = 4;
		int TextY = fontHeight + 6;

		for (int i = 0; i < 9; i++) {
			String str = null;

			if (i < pageCandidates.size() && hasMatch) {
				str = "" + (i + 1) + pageCandidates.elementAt(i).toString();
			} else {
				str = "";
			}
			int strPixelWidth = measureWidth(str, font);

			if (TextX + strPixelWidth >= screenWidth - 1) {
				TextX = 4;
				TextY += font.getHeight() + 2;
			}
			
			if (x >= TextX && x <= TextX + strPixelWidth
					&& y >= TextY && y <= TextY + fontHeight) {
				return i;
			}
			
			TextX += strPixelWidth + 4;
		}
		
		return -1;
	}

}
