package com.cynorix.la.helpers;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Wraps AssetManager with two name lists. assetFileName holds what was loaded here, and
 * currentAssetFileName holds what the current screen asked for. unloadUnusedAssets() unloads the
 * difference.
 */
public class Manager {

	// Underlying libGDX asset manager, optionally resolving files from
	// external storage.
	private AssetManager manager = null;

	// Provides easy storage of asset filenames. This allows quick searching for
	// loaded file as well as the developer to confirm that proper files have
	// been loaded.
	private ArrayList<String> assetFileName = new ArrayList<String>();

	// Constantly refreshing list of current asset files that will be needed at
	// any given moment.
	private ArrayList<String> currentAssetFileName = new ArrayList<String>();

	// Every time unloadUnusedAssets() is called, we use this
	// variable to store all unused (but currently in memory) assets
	private ArrayList<String> unusedAssetFileName = new ArrayList<String>();

	public Manager(boolean resolve) {
		if (!resolve)
			manager = new AssetManager();
		else
			manager = new AssetManager(new ExternalFileHandleResolver());
	}

	public boolean update() {
		return manager.update();
	}

	public Animation<TextureRegion> getAnimation(String atlasName, String frameNameSyntax, boolean doubleDigitNames, int frameCount,
			boolean flipX, boolean flipY, float keyPeriod, Animation.PlayMode playMode) {

		TextureAtlas currentAtlas;
		if (manager.isLoaded(atlasName)) {
			currentAtlas = manager.get(atlasName, TextureAtlas.class);
			// Each call appends the name again, so duplicates build up; only membership is ever
			// checked.
			currentAssetFileName.add(atlasName);
		} else { // Just in case
			loadAtlas(atlasName);
			currentAtlas = manager.get(atlasName, TextureAtlas.class);
		}
		TextureRegion[] regions = new TextureRegion[frameCount];

		for (int i = 0; i < frameCount; i++) {
			// With doubleDigitNames, frames 1 to 9 get a leading zero: "run" gives run01..run09,
			// then run10. Numbering starts at 1.
			if (!(!doubleDigitNames || i >= 9)) {
				regions[i] = currentAtlas.findRegion(frameNameSyntax + 0 + (i + 1));
			} else {
				regions[i] = currentAtlas.findRegion(frameNameSyntax + (i + 1));
			}

			// flip() toggles the region the atlas hands out, so every user sees it. A second call
			// with the same flags undoes it. A missing frame name yields null here and throws.
			regions[i].flip(flipX, flipY);
		}

		final Animation<TextureRegion> anim = new Animation<TextureRegion>(keyPeriod, regions);
		anim.setPlayMode(playMode);
		return anim;
	}

	public TextureRegion getRegion(String atlasName, String regionName, boolean flipX, boolean flipY) {
		TextureAtlas currentAtlas;
		if (manager.isLoaded(atlasName)) {
			currentAtlas = manager.get(atlasName, TextureAtlas.class);
			currentAssetFileName.add(atlasName);
		} else { // Just in case
			loadAtlas(atlasName);
			currentAtlas = manager.get(atlasName, TextureAtlas.class);
		}

		TextureRegion region = currentAtlas.findRegion(regionName);
		region.flip(flipX, flipY);
		return region;
	}

	public void loadAtlas(String fileName) {
		manager.load(fileName, TextureAtlas.class);
		// Blocks until everything queued has loaded, not only this atlas.
		while (!manager.update()) {
		}
		final TextureAtlas currentAtlas = manager.get(fileName, TextureAtlas.class);
		// need to filter textures to linear for anti-aliasing
		final Array<TextureAtlas.AtlasRegion> textures = currentAtlas.getRegions();
		for (int i = 0; i < textures.size; i++) {

			// Regions on the same page share a texture, so setting the filter again is harmless.
			textures.get(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		currentAssetFileName.add(fileName);
		assetFileName.add(fileName);

	}


	public Sound getSound(String fileName) {
		Sound sound;
		if (manager.isLoaded(fileName)) {
			sound = manager.get(fileName, Sound.class);
			currentAssetFileName.add(fileName);
		} else { // Just in case
			loadSound(fileName);
			while (!manager.update()) {
			}
			sound = manager.get(fileName, Sound.class);

		}
		return sound;
	}
	

	/**
	 * Only queues the sound; nothing is loaded until update() or finishLoading().
	 */
	public void loadSound(String fileName) {
		manager.load(fileName, Sound.class);
		assetFileName.add(fileName);
		currentAssetFileName.add(fileName);
	}
	
	

	public Music getMusic(String fileName) {
		Music music;
		if (manager.isLoaded(fileName)) {
			music = manager.get(fileName, Music.class);
			currentAssetFileName.add(fileName);
		} else { // Just in case
			loadMusic(fileName);
			while (!manager.update()) {
			}
			music = manager.get(fileName, Music.class);

		}
		return music;
	}

	public void loadMusic(String fileName) {
		manager.load(fileName, Music.class);
		currentAssetFileName.add(fileName);
		assetFileName.add(fileName);
	}

	public Skin getSkin(String fileName) {
		Skin skin;
		if (manager.isLoaded(fileName)) {
			skin = manager.get(fileName, Skin.class);
			currentAssetFileName.add(fileName);
		} else { // Just in case
			loadSkin(fileName);
			while (!manager.update()) {
			}
			skin = manager.get(fileName, Skin.class);
		}
		return skin;
	}

	public boolean isLoaded(String fileName) {
		return manager.isLoaded(fileName);
	}

	public void loadSkin(String fileName) {
		manager.load(fileName, Skin.class);
		assetFileName.add(fileName);
		currentAssetFileName.add(fileName);
	}

	/**
	 * The font must already be loaded, or AssetManager.get throws.
	 */
	public BitmapFont getFont(String fileName, float scaleX, float scaleY) {
		final BitmapFont font = manager.get(fileName, BitmapFont.class);
		font.getData().setScale(scaleX, scaleY);

		return font;
	}

	/**
	 * Fonts never enter either name list, so getAllAssetsLoaded() and unloadUnusedAssets() ignore
	 * them.
	 */
	public void loadFont(String fileName) {
		manager.load(fileName, BitmapFont.class);
	}

	/**
	 * An empty list counts as all loaded.
	 */
	public boolean getAllAssetsLoaded() {
		int count = 0;
		for (int i = 0; i < assetFileName.size(); i++) {
			if (manager.isLoaded(assetFileName.get(i))) {
				count++;
			}
		}
		return (count == assetFileName.size());
	}

	/**
	 * Call before a new screen requests its assets; otherwise the old screen's assets still count
	 * as current.
	 */
	public void refreshCurrentAssetList() {
		currentAssetFileName.clear();
		System.out.println("    \n \n \n     ");
	}

	/*
	 * This method instantly unloads any assets (image files, sound files, etc)
	 * that aren't currently being used in the current [new] screen. The engine
	 * makes the assumption that files that are no longer in use can be instantly
	 * disposed of, which should normally be the case.
	 */
	public void unloadUnusedAssets() {
		// Sorts the list of loaded asset names.
		Collections.sort(assetFileName);


		for (int i = 0; i < assetFileName.size(); i++) {
			boolean found = false;
			for (int j = 0; j < currentAssetFileName.size(); j++) {
				if (currentAssetFileName.get(j).equals(assetFileName.get(i))) {
					found = true;
					break;
				}
			}
			if (!found) {
				unusedAssetFileName.add(assetFileName.get(i));
			}
		}
		for (int i = 0; i < unusedAssetFileName.size(); i++) {
			// Drops the name from the tracked list, then releases the asset itself.
			assetFileName.remove(assetFileName.indexOf(unusedAssetFileName.get(i)));
			manager.unload(unusedAssetFileName.get(i));
		}
		unusedAssetFileName.clear();
		printLoadedAssetFiles();
	}

	/*
	 * This method instantly unloads all assets (image files, sound files, etc)
	 * tracked in assetFileName.
	 */
	public void unloadAsset() {
		for (int i = 0; i < assetFileName.size(); i++) {

			manager.unload(assetFileName.get(i));
		}
		assetFileName.clear(); // currentAssetFileName is kept as it is
								// compared against assetFileName in
								// unloadUnusedAssets()

	}

	public float getProgress() {
		return manager.getProgress();
	}

	public void finishLoading() {
		manager.finishLoading();
	}

	public void dispose() {
		manager.dispose();
	}

	// Prints the names of all assets currently held by the asset manager
	public void printLoadedAssetFiles() {
		for (int i = 0; i < manager.getAssetNames().size; i++) {
			System.out.println("Manager: currently in memory (gdx) " + manager.getAssetNames().get(i));
		}
	}
}
