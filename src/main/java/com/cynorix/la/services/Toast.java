package com.cynorix.la.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

/**
 * A short message drawn over the whole window, centred horizontally, on a box of the background
 * colour. The text wraps at a width relative to the window and the box's lower edge sits at the
 * given height in window pixels. A toast draws with its own batch, made on its first render (so a
 * toast may be created on any thread) and disposed once its time is over; the font belongs to the
 * caller and is never disposed here.
 */
public class Toast
{

	/**
	 * How long a toast stays up, in seconds: SHORT 2, LONG 3.5, as on Android.
	 */
	public enum Length
	{
		SHORT(2f), LONG(3.5f);

		private final float duration;

		Length(float duration)
		{
			this.duration = duration;
		}
	}

	// The last half second fades the box and the text out.
	private static final float FADE_TIME = 0.5f;

	private final String message;
	private final BitmapFont font;
	private final Color backgroundColor;
	private final float maxTextRelativeWidth;
	private final float positionY;
	private final float margin;
	private final float duration;

	private float timeShown;
	private boolean finished;

	private SpriteBatch batch;
	private Texture pixel;
	private final GlyphLayout layout = new GlyphLayout();
	private final Color textColor = new Color();
	private final IntBuffer savedViewport = BufferUtils.newIntBuffer(16);

	private Toast(String message, Length length, BitmapFont font, Color backgroundColor,
				  float maxTextRelativeWidth, float positionY, float margin)
	{
		this.message = message;
		this.duration = length.duration;
		this.font = font;
		this.backgroundColor = new Color(backgroundColor);
		this.maxTextRelativeWidth = maxTextRelativeWidth;
		this.positionY = positionY;
		this.margin = margin;
	}

	/**
	 * Draws the toast and advances its clock by delta. Returns false, without drawing, once its
	 * time is over; the batch is then disposed.
	 */
	public boolean render(float delta)
	{
		if (finished)
		{
			return false;
		}
		timeShown += delta;
		if (timeShown >= duration)
		{
			finish();
			return false;
		}

		if (batch == null)
		{
			batch = new SpriteBatch();
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			pixel = new Texture(pixmap);
			pixmap.dispose();
		}

		float alpha = Math.min(1f, (duration - timeShown) / FADE_TIME);

		// The screen may have set a smaller viewport (e.g. a FitViewport with gutters). The toast
		// uses the whole back buffer and then puts the screen's viewport back.
		savedViewport.clear();
		Gdx.gl.glGetIntegerv(GL20.GL_VIEWPORT, savedViewport);
		int backBufferWidth = Gdx.graphics.getBackBufferWidth();
		int backBufferHeight = Gdx.graphics.getBackBufferHeight();
		Gdx.gl.glViewport(0, 0, backBufferWidth, backBufferHeight);

		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, screenWidth, screenHeight);

		float wrapWidth = screenWidth * maxTextRelativeWidth;
		textColor.set(1f, 1f, 1f, alpha);
		layout.setText(font, message, textColor, wrapWidth, Align.center, true);

		float boxWidth = layout.width + 2 * margin;
		float boxHeight = layout.height + 2 * margin;
		float boxX = (screenWidth - boxWidth) / 2f;

		batch.begin();
		batch.setColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a * alpha);
		batch.draw(pixel, boxX, positionY, boxWidth, boxHeight);
		batch.setColor(Color.WHITE);
		// With Align.center the lines are centred inside wrapWidth, so the layout starts at the
		// left edge of that centred band; y is the top of the text.
		font.draw(batch, layout, (screenWidth - wrapWidth) / 2f, positionY + margin + layout.height);
		batch.end();

		Gdx.gl.glViewport(savedViewport.get(0), savedViewport.get(1), savedViewport.get(2), savedViewport.get(3));
		return true;
	}

	private void finish()
	{
		finished = true;
		if (batch != null)
		{
			batch.dispose();
			pixel.dispose();
			batch = null;
			pixel = null;
		}
	}

	/**
	 * Makes toasts that share one look.
	 */
	public static class ToastFactory
	{

		private final BitmapFont font;
		private final Color backgroundColor;
		private final float maxTextRelativeWidth;
		private final float positionY;
		private final float margin;

		private ToastFactory(Builder builder)
		{
			this.font = builder.font;
			this.backgroundColor = builder.backgroundColor;
			this.maxTextRelativeWidth = builder.maxTextRelativeWidth;
			this.positionY = builder.positionY;
			this.margin = builder.margin;
		}

		public Toast create(String message, Length length)
		{
			return new Toast(message, length, font, backgroundColor, maxTextRelativeWidth, positionY, margin);
		}

		/**
		 * Defaults: a near-black box, text up to half the window wide, the
		 * box 100 pixels above the bottom, a margin of 10.
		 */
		public static class Builder
		{

			private BitmapFont font;
			private Color backgroundColor = new Color(0.1f, 0.1f, 0.1f, 1f);
			private float maxTextRelativeWidth = 0.5f;
			private float positionY = 100f;
			private float margin = 10f;

			public Builder font(BitmapFont font)
			{
				this.font = font;
				return this;
			}

			public Builder backgroundColor(Color backgroundColor)
			{
				this.backgroundColor = new Color(backgroundColor);
				return this;
			}

			public Builder maxTextRelativeWidth(float maxTextRelativeWidth)
			{
				this.maxTextRelativeWidth = maxTextRelativeWidth;
				return this;
			}

			public Builder positionY(float positionY)
			{
				this.positionY = positionY;
				return this;
			}

			public Builder margin(float margin)
			{
				this.margin = margin;
				return this;
			}

			public ToastFactory build()
			{
				return new ToastFactory(this);
			}
		}
	}
}
