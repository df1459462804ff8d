// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// a feed post, built with Feed.Builder.
package com.sromku.simple.fb.entities;

/**
 * Keeps the six text fields copied from its Builder at build(), and toString prints them all,
 * showing null for any left unset.
 */
public class Feed {

	private final String message, name, caption, description, link, picture;

	private Feed(Builder b) {
		message = b.message;
		name = b.name;
		caption = b.caption;
		description = b.description;
		link = b.link;
		picture = b.picture;
	}

	@Override
	public String toString() {
		return "{message=" + message + ", name=" + name + ", caption=" + caption + ", description=" + description
				+ ", link=" + link + ", picture=" + picture + "}";
	}

	public static class Builder {

		private String message, name, caption, description, link, picture;

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setLink(String link) {
			this.link = link;
			return this;
		}

		public Builder setPicture(String picture) {
			this.picture = picture;
			return this;
		}

		public Feed build() {
			return new Feed(this);
		}
	}
}
