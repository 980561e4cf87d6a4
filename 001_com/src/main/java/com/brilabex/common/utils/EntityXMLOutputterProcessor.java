package com.brilabex.common.utils;

import java.io.IOException;
import java.io.Writer;

import org.jdom2.Attribute;
import org.jdom2.CDATA;
import org.jdom2.Comment;
import org.jdom2.Content;
import org.jdom2.DocType;
import org.jdom2.Element;
import org.jdom2.EntityRef;
import org.jdom2.ProcessingInstruction;
import org.jdom2.Text;
import org.jdom2.output.support.AbstractXMLOutputProcessor;
import org.jdom2.output.support.FormatStack;
import org.jdom2.output.support.Walker;
import org.jdom2.util.NamespaceStack;

/**
 * JDOM XML output processor that changes two things. CDATA is written on separate lines, with its
 * markers and content indented. Each attribute starts on a new line at the element's indent level.
 * printContent walks the content and dispatches each node to the matching print method by type.
 * Text the walker has already formatted goes to raw or CDATA output.
 */
public class EntityXMLOutputterProcessor extends AbstractXMLOutputProcessor {
	protected void printContent(final Writer out, final FormatStack fstack,
			final NamespaceStack nstack, final Walker walker) throws IOException {
		while (walker.hasNext()) {
			final Content content = walker.next();
			// A null content means the walker returned formatted text instead of a node. isCDATA
			// decides whether that text is wrapped in CDATA markers or written as is.
			if (content == null) {
				// Can also be CDATA if walker.isCDATA()..
				final String text = walker.text();
				if (walker.isCDATA())
					textCDATA(out, fstack, text);
				else
					textRaw(out, text);
				continue;
			}

			// Content types not listed here produce no output.
			switch (content.getCType()) {
				case Comment:
					printComment(out, fstack, (Comment) content);
					break;
				case DocType:
					printDocType(out, fstack, (DocType) content);
					break;
				case Element:
					printElement(out, fstack, nstack, (Element) content);
					break;
				case ProcessingInstruction:
					printProcessingInstruction(out, fstack, (ProcessingInstruction) content);
					break;
				case Text:
					printText(out, fstack, (Text) content);
					break;
				case CDATA:
					printCDATA(out, fstack, (CDATA) content);
					break;
				case EntityRef:
					printEntityRef(out, fstack, (EntityRef) content);
					break;
			}
		}
	}

	protected void printCDATA(Writer out, FormatStack fstack, CDATA cdata) throws IOException {
		textCDATA(out, fstack, cdata.getText());
	}

	private void textCDATA(Writer out, FormatStack fstack, String text) throws IOException {
		// The indent is the level indent with its first indent unit removed by regex. It is empty
		// when no indent is configured.
		String indent = fstack.getIndent() != null
				? fstack.getLevelIndent().replaceFirst(fstack.getIndent(), "") : "";
		// The layout is separator and indent, the opening marker, separator and indent, the
		// content, separator and indent, the closing marker, then separator and indent. Whatever
		// follows therefore starts on an indented line.
		out.append(fstack.getLineSeparator());
		out.append(indent);
		out.append("<![CDATA[");

		out.append(fstack.getLineSeparator());
		out.append(indent);
		// Each separator inside the text is followed by the indent, so continuation lines line up
		// with the markers. For example, indent "  " turns "a\nb" into "a\n  b".
		String str = text.replaceAll(fstack.getLineSeparator(), fstack.getLineSeparator() + indent);
		out.append(str);

		out.append(fstack.getLineSeparator());
		out.append(indent);
		out.append("]]>");
		out.append(fstack.getLineSeparator());
		out.append(indent);
	}

	@Override
	protected void printAttribute(final Writer out, final FormatStack fstack,
			final Attribute attribute) throws IOException {
		// A line separator is written before every attribute. The level indent is added only when
		// the attribute will be printed and an indent level exists. super then writes the space
		// and the name="value" text.
		out.append(fstack.getLineSeparator());
		if ((attribute.isSpecified() || !fstack.isSpecifiedAttributesOnly())
				&& fstack.getLevelIndent() != null) {
			out.append(fstack.getLevelIndent());
		}
		super.printAttribute(out, fstack, attribute);
	}

}
