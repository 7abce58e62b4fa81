/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private float fontSize, lineWidth;
	private int fontStyle;
	private String fontName;

	public static Label make(String text) {
		return make(text, 16, 0, null, 0);
	}

	public static Label make(String text, float fontSize, int fontStyle, String fontName) {
		return make(text, fontSize, fontStyle, fontName, 0);
	}

	public static Label make(String text, float fontSize, int fontStyle, String fontName, float lineWidth) {
		Label label = new Label();
		label.text = text;
		label.fontSize = fontSize;
		label.fontStyle = fontStyle;
		label.fontName = fontName;
		label.lineWidth = lineWidth;
		return label;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}
}
