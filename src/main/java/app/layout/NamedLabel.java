/*
 * Immutable wrapper whose string form is exactly the text it was built with.
 */
package app.layout;

final class NamedLabel {
	private final String content;

	NamedLabel(String content) {
		this.content = content;
	}

	public String toString() {
		return content;
	}

}
