// Stand-in for Simple Facebook for Android (com.sromku.simple.fb), a Facebook sign-in service:
// a user's profile, and the builder of the properties a profile request asks for.
package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.Attributes;

import java.util.ArrayList;
import java.util.List;

public class Profile {

	public static class Properties {

		private final List<String> names;

		private Properties(List<String> names) {
			this.names = names;
		}

		@Override
		public String toString() {
			return String.join(",", names);
		}

		public static class Builder {

			private final List<String> names = new ArrayList<>();

			public Builder add(String property) {
				names.add(property);
				return this;
			}

			public Builder add(String property, Attributes attributes) {
				names.add(property + "(" + attributes + ")");
				return this;
			}

			public Properties build() {
				return new Properties(new ArrayList<>(names));
			}
		}
	}

	private final String id;
	private final String name;
	private final String picture;

	public Profile(String id, String name, String picture) {
		this.id = id;
		this.name = name;
		this.picture = picture;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** The picture's URL, or null when the user has none. */
	public String getPicture() {
		return picture;
	}
}
