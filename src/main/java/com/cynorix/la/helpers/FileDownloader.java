package com.cynorix.la.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.StreamUtils;
import com.cynorix.la.LineAttack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class to download files.
 *
 */
public class FileDownloader {

	/**
	 * A method that generates a .atlas file in the multiplayer directory based on the arguments.
	 * This method assumes that there is a png with this filename already present.
	 * @param filename Name of the atlas/png file.
	 */
	public static void writeAtlas( final String filename ) {

		// Creating a Texture needs the GL context, so this work is posted to the render thread.
		// The method returns before the atlas exists.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {

					// The texture is loaded only to read its size, then disposed.
					Texture dummyTexture = new Texture(Gdx.files.external(LineAttack.getExternalFilePathMultiplayer() + "/" + filename + ".png"));

					int width = dummyTexture.getWidth();
					int height = dummyTexture.getHeight();
					dummyTexture.dispose();

					FileHandle f = Gdx.files.external(LineAttack.getExternalFilePathMultiplayer() + "/" + filename + ".atlas");

					// Every writeString below appends, so the old file is deleted first. Otherwise
					// a rewrite would stack a second page onto it.
					f.delete();

					// Describes one region named "image" covering the whole png.
					f.writeString(filename + ".png\n", true);
					f.writeString("size: " + width + "," + height + " \n", true);
					f.writeString("format: RGBA8888 \n", true);
					f.writeString("filter: Nearest,Nearest \n", true);
					f.writeString("repeat: none \n", true);
					f.writeString("image\n", true);
					f.writeString("rotate : false \n", true);
					f.writeString("xy: 0, 0 \n", true);
					f.writeString("size: " + width + "," + height + " \n", true);
					f.writeString("orig: " + width + "," + height + " \n", true);
					f.writeString("offset: 0, 0 \n", true);
					f.writeString("index: -1 \n", true);


				} catch(Exception e){}
			}
		});
	}

	/**
	 * This method downloads a file from the given URL and saves it.
	 * @param filename
	 * @param url Address to download from
	 * @param isMultiplayer TRUE if this asset is to be saved as a multiplayer png with a generated atlas.
	 */
	public static void downloadFile(final String filename, final String url, final boolean isMultiplayer) {

		Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
		// 2500 ms.
		httpGet.setTimeOut(2500);
		httpGet.setUrl(url);

		Gdx.net.sendHttpRequest (httpGet, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// The libgdx network listener runs off the render thread, which is why writeAtlas
				// posts its work.
				int status = httpResponse.getStatus().getStatusCode();
				if (status < 200 || status >= 300) {
					return;
				}
				InputStream is = httpResponse.getResultAsStream();

				OutputStream os;
				// Non-multiplayer files are saved under filename exactly as given. Multiplayer
				// files get ".png" appended, matching what writeAtlas expects.
				if (! isMultiplayer) {
					os = Gdx.files.external(LineAttack.getExternalFilePathLivewire() + "/" + filename)
							.write(false);
				} else {
					os = Gdx.files.external(LineAttack.getExternalFilePathMultiplayer() + "/" + filename + ".png").write(false);
				}

				byte[] bytes = new byte[1024];
				int count;

				try {
					while ((count = is.read(bytes, 0, bytes.length)) != -1) {
						os.write(bytes, 0, count);
					}
					// Only counted once the whole file was written
					if (! isMultiplayer) {
						// These counters only advance when the copy finishes without an
						// IOException. A failed or cancelled request leaves them unchanged.
						synchronized (LineAttack.class) { LineAttack.onlineAssetsSaved ++; }
					} else {
						synchronized (LineAttack.class) { LineAttack.multiplayerAssetsSaved ++; }
						// The atlas is generated only after the png is fully written.
						FileDownloader.writeAtlas(filename);
					}
				} catch (IOException e) {
				} finally {
					StreamUtils.closeQuietly(os);
				}
			}

			@Override
			public void failed(Throwable t) {
			}

			@Override
			public void cancelled() {
			}


		});

	}
}
