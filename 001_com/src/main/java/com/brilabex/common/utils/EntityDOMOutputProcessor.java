package com.brilabex.common.utils;

import org.jdom2.CDATA;
import org.jdom2.output.support.AbstractDOMOutputProcessor;
import org.jdom2.output.support.FormatStack;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;

/**
 * Builds DOM CDATA sections from JDOM CDATA. After each line separator in the content it removes
 * the current level indent minus one indent unit. When no indent is configured, the text passes
 * through unchanged.
 */
public final class EntityDOMOutputProcessor extends AbstractDOMOutputProcessor {
	protected CDATASection printCDATA(final FormatStack fstack, final Document basedoc,
			final CDATA cdata) {
		String text = cdata.getText();
		if (fstack.getIndent() == null || fstack.getLevelIndent() == null) {
			return basedoc.createCDATASection(text);
		}
		// replaceFirst and replaceAll treat the indent and the separator as regex patterns. For
		// example, with level indent "    " and indent "  ", each "\n  " in the text becomes "\n".
		String levelIndent = fstack.getLevelIndent().replaceFirst(fstack.getIndent(), "");
		String levelIndentIdentity = fstack.getLineSeparator() + levelIndent;

		text = text.replaceAll(levelIndentIdentity, fstack.getLineSeparator());
		return basedoc.createCDATASection(text);
	}
}
