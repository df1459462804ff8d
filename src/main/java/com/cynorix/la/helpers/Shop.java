/*
 * Builds a full-screen shop overlay for a 750 by 1334 layout. The overlay is a dark backdrop plus
 * a panel that slides down into view, holding buttons for a video ad, currency packs, kits, double
 * rewards, ad removal, purchase restore, an optional coupon entry and exit. The constructor loads
 * the textures, the click sound and the button skin once. Each makeShop call then builds a fresh
 * group and returns it for the caller to put on a stage. Each button acts on release inside its
 * bounds, passes its request on (an ad, a purchase, a restore or a coupon prompt), plays the click
 * when sound is on and tears the overlay down through removeAdGroup.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.cynorix.la.LineAttack;
import com.cynorix.la.services.PreferenceHandler;

/**
 * Container for the Shop i.e. purchases and video ads group.
 *
 */

public class Shop {

    // @formatter:off
    private Group                           adGroup;

    /**
     * Full-screen backdrop under the sliding panel; it is created anew by each makeShop call and
     * removed by every button handler along with the group.
     */
    private ImprovisedActor                 darkPanelActor;
    
    /**
     * All are assigned by makeShop. The discount preference decides which drawables
     * removeAdButton, halfCostPerformanceKits and purchaseDoubleRewardsButton get, and
     * applyCouponButton is only assigned when shouldAddCouponButton is true.
     */
    private Button 	                        showVideoAdButton,
                                            removeAdButton,
                                            halfCostPerformanceKits,
                                            purchaseDoubleRewardsButton,
                                            purchaseCurrency300Button,
                                            purchaseCurrency600Button,
                                            restorePurchaseButton,
                                            applyCouponButton;
    
    /**
     * Read at each makeShop call: true puts the restore and coupon buttons side by side, false
     * centres restore alone. It is public, so a change takes effect at the next makeShop.
     */
    public boolean                         shouldAddCouponButton;
    private TextureRegion                   adPanelBackground,
                                            darkPanel;
    
    private Sound                           buttonClick;
    /**
     * Skin read from the shop JSON; makeButton looks up every button's up and down drawables in it
     * by name.
     */
    private Skin                            skin2;
            
    /**
     * Receives the result of the coupon prompt opened by the coupon button. It is a field rather
     * than a local, so it still exists after the shop group has been torn down, which happens
     * right after the prompt opens.
     */
    private Input.TextInputListener         textInputListener = new Input.TextInputListener()
                                            {
                                                @Override
                                                public void input(String text)
                                                {
                                                    // The text is used exactly as entered, both for
                                                    // applyCouponCode and as the suffix of the tracking
                                                    // event name; e.g. entering ABC sends the event
                                                    // couponUsedABC.
                                                    System.out.println("PSS: text inputted was: " + text);

                                                    // apply the entered coupon code
                                                    LineAttack.getActionResolver().applyCouponCode(text);

                                                    // track the coupon usage
                                                    LineAttack.getActionResolver().sendTrackingEvent("couponUsed" + text);

                                                }

                                                // Dismissing the prompt applies nothing and sends no
                                                // tracking event.
                                                @Override
                                                public void canceled()
                                                {

                                                }
                                            };

    //@formatter:on
    
    /* Constructor */
    public Shop(Manager manager, boolean shouldAddCouponButton)

    {
        // Only stored here; the layout choice it controls is made in makeShop.
        this.shouldAddCouponButton = shouldAddCouponButton;

        // Both panel textures come from the shop atlas through Manager, so this class keeps
        // references to them rather than building its own.
        adPanelBackground = manager.getRegion("data/shopAtlas.atlas",
                                                "adPanelBackground",
                                                false,
                                                false);

        buttonClick = manager.getSound("sounds/buttonClick2.mp3");

        // The skin is created per Shop instance, separately from the Manager assets, and is the
        // only source of drawables for makeButton.
        skin2 = new Skin(Gdx.files.internal("data/shopAtlas.json"));

        darkPanel = manager.getRegion("data/shopAtlas.atlas", "darkPanel", false, false);
    }

    /**
     * Each call builds a new overlay and replaces adGroup and darkPanelActor, so only the latest
     * group is the one removeAdGroup tears down. The caller must add the returned group to a
     * stage.
     */
    public Group makeShop()
    {
        // Button positions are offsets from this reference point inside the panel; e.g. the watch
        // ad button sits at 385+447=832 and the exit button at 385-290=95.
        float refX = 191.0f, refY = 385.0f;
        adGroup = new Group();
        adGroup.setSize(750.0f, 1334.0f);
        adGroup.setPosition(0, 0);
        // The backdrop is added first so it draws beneath the panel.
        darkPanelActor = new ImprovisedActor(0.0f, 0.0f, 750.0f, 1334.0f);
        darkPanelActor.setTexture(darkPanel);
        adGroup.addActor(darkPanelActor);

        Group adPanel = new Group();
        // The panel starts at y=1334, just above the top of the 1334-high layout, so it begins off
        // screen.
        adPanel.setPosition(0, 1334);
        adPanel.setSize(750, 736);

        // The background is 1054 high, taller than the panel's set size; scene2d groups do not
        // clip children to their size, so it draws in full.
        ImprovisedActor adPanelBack = new ImprovisedActor(0, 0, 750, 1054);
        adPanelBack.setTexture(adPanelBackground);
        adPanel.addActor(adPanelBack);
        // Slides the panel from y=1334 down to y=140 over half a second; the buttons move with it
        // as its children.
        adPanel.addAction(Actions.moveTo(0, 140, 0.50f));

        // Passing the same drawable for down and up means this button looks the same while
        // pressed.
        showVideoAdButton = makeButton(refX,
                                        refY + 447.0f,
                                        378.0f,
                                        76.0f,
                                        "watchAdButton",
                                        "watchAdButton");
        adPanel.addActor(showVideoAdButton);

        // The currency buttons stack downward from the ad button in steps of about 100:
        // 385+347=732 for this one and 385+248=633 for the next.
        purchaseCurrency300Button = makeButton(refX,
                                        refY + 347.0f,
                                        378.0f,
                                        76.0f,
                                        "buy300Button",
                                        "buy300Button");
        adPanel.addActor(purchaseCurrency300Button);

        purchaseCurrency600Button = makeButton(refX,
                                        refY + 248.0f,
                                        378.0f,
                                        76.0f,
                                        "buy600Button",
                                        "buy600Button");
        adPanel.addActor(purchaseCurrency600Button);

        // The discount preference only swaps drawable names; positions, sizes and the purchase ids
        // sent are the same in both branches.
        if (PreferenceHandler.getDiscountShopOn() == false)
        {
            // At 106 high, this and the kits button are 30 taller than the 76-high buttons, which
            // is why their release checks add 30 to the height.
            purchaseDoubleRewardsButton = makeButton(refX,
                                            refY - 10.0f,
                                            378.0f,
                                            106.0f,
                                            "buyDoubleButton",
                                            "buyDoubleButton");
            adPanel.addActor(purchaseDoubleRewardsButton);

            halfCostPerformanceKits = makeButton(refX,
                                            refY + 119.0f,
                                            378.0f,
                                            106.0f,
                                            "buyKitsButton",
                                            "buyKitsButton");
            adPanel.addActor(halfCostPerformanceKits);

            removeAdButton = makeButton(refX,
                                            refY - 110.0f,
                                            378.0f,
                                            76.0f,
                                            "removeAdButton",
                                            "removeAdButton");
            adPanel.addActor(removeAdButton);
        }
        else
        {
            // Making items with discount

            purchaseDoubleRewardsButton = makeButton(refX,
                                            refY - 10.0f,
                                            378.0f,
                                            106.0f,
                                            "buyDoubleButtonDiscount",
                                            "buyDoubleButtonDiscount");
            adPanel.addActor(purchaseDoubleRewardsButton);

            halfCostPerformanceKits = makeButton(refX,
                                            refY + 119.0f,
                                            378.0f,
                                            106.0f,
                                            "buyKitsButtonDiscount",
                                            "buyKitsButtonDiscount");
            adPanel.addActor(halfCostPerformanceKits);

            removeAdButton = makeButton(refX,
                                            refY - 110.0f,
                                            378.0f,
                                            76.0f,
                                            "removeAdButtonDiscount",
                                            "removeAdButtonDiscount");
            adPanel.addActor(removeAdButton);

        }
        // With the coupon button, restore sits at x=191 and coupon at 191+199=390, each 178 wide,
        // leaving a gap of 21. Without it, restore alone moves to x=291.
        if (shouldAddCouponButton)
        {
             restorePurchaseButton = makeButton(refX,
                                                     refY - 220.0f,
                                                     178.0f,
                                                     71.0f,
                                                     "restorePurchaseDown",
                                                     "restorePurchaseUp");
            adPanel.addActor(restorePurchaseButton);
             applyCouponButton = makeButton(refX + 199.0f,
                                                     refY - 220.0f,
                                                     178.0f,
                                                     71.0f,
                                                     "enterCodeDownButton",
                                                     "enterCodeUpButton");
            adPanel.addActor(applyCouponButton);
        }
        else
        {
            restorePurchaseButton = makeButton(refX + 100.0f,
                                                    refY - 220.0f,
                                                    178.0f,
                                                    71.0f,
                                                    "restorePurchaseDown",
                                                    "restorePurchaseUp");
		    adPanel.addActor(restorePurchaseButton);
        }
		

		// Exit sits at x=191+137=328 and is 101 wide, so its centre falls near 378, close to the
		// middle of the 750-wide layout.
		Button exitButton = makeButton(refX + 137.0f,
				refY - 290.0f,
				101.0f,
				47.0f,
				"exitDownButton",
				"exitUpButton");
		adPanel.addActor(exitButton);
		adGroup.addActor(adPanel);
		
		// The sizes are copied into final locals so the anonymous listeners can capture them; each
		// listener tests the release point against one of these pairs.
		final float adButtonWidth = showVideoAdButton.getWidth();
		final float adButtonHeight = showVideoAdButton.getHeight();
		
		final float removeButtonWidth = removeAdButton.getWidth();
		final float removeButtonHeight = removeAdButton.getHeight();
		
		final float exitButtonW = exitButton.getWidth();
		final float exitButtonH = exitButton.getHeight();

        // touchDown returning true claims the touch, so scene2d delivers the matching touchUp to
        // this listener. touchUp gets coordinates local to the button and acts only when the
        // finger is lifted inside it, so a press dragged off the button does nothing.
        showVideoAdButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event,
                                        float x,
                                        float y,
                                        int pointer,
                                        int button)

            {
                return true;
            }

            public void touchUp(InputEvent event,
                                    float x,
                                    float y,
                                    int pointer,
                                    int button)

            {
                System.out.println("pss video ad button " + x + " " + y);

                if ((0 < x) && (x < adButtonWidth) && (0 < y) && (y < adButtonHeight))

                {
                    // The click plays before the ad is requested here, while the purchase buttons
                    // play it after their request.
                    playButtonClick();

                    // show the video advertisement
                    LineAttack.getActionResolver().showVideoAd();

                    // track that video ad called for
                    LineAttack.getActionResolver().sendTrackingEvent("adCalled");

                    // Removing the group ends this shop; adGroup is null afterwards, so showing
                    // the shop again needs a new makeShop call.
                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        purchaseCurrency300Button.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event,
                                    float x,
                                    float y,
                                    int pointer,
                                    int button)
            {
                System.out.println("pss purchase currency 300 button " + x + " " + y);

                if ((0 < x) && (x < adButtonWidth) && (0 < y) && (y < adButtonHeight))
                {
                    // The product id string tells the payment handler what to buy; what happens
                    // after the request is up to that handler.
                    LineAttack.getPaymentSystemHandler().requestPurchase(
                                                            "com.cynorix.la.iap300");

                    playButtonClick();

                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        purchaseCurrency600Button.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event,
                                float x,
                                float y,
                                int pointer,
                                int button)
            {
                System.out.println("pss purchase currency 600 button " + x + " " + y);

                if ((0 < x) && (x < adButtonWidth) && (0 < y) && (y < adButtonHeight))
                {
                    LineAttack.getPaymentSystemHandler().requestPurchase(
                            "com.cynorix.la.iap600");

                    playButtonClick();

                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        restorePurchaseButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event,
                                    float x,
                                    float y,
                                    int pointer,
                                    int button)
            {
                System.out.println("pss restore purchase " + x + " " + y);

                if ((0 < x) && (x < adButtonWidth) && (0 < y) && (y < adButtonHeight))
                {
                    // Asks the payment handler to restore earlier purchases; no product id is
                    // passed.
                    LineAttack.getPaymentSystemHandler().requestPurchaseRestore();
                    playButtonClick();

                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        halfCostPerformanceKits.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event,
                                    float x,
                                    float y,
                                    int pointer,
                                    int button)
            {
                System.out.println("pss half cost performance kits button " + x + " " + y);

                // The height allowance of 76+30=106 matches this button's size, so a release
                // anywhere on its taller area counts.
                if ((0 < x) && (x < adButtonWidth) && (0 < y) && (y < adButtonHeight + 30.0f))
                {
                    LineAttack.getPaymentSystemHandler().requestPurchase(
                                                            "com.cynorix.la.iapkits");

                    playButtonClick();

                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        purchaseDoubleRewardsButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }

            public void touchUp(InputEvent event,
                                    float x,
                                    float y,
                                    int pointer,
                                    int button)
            {
                System.out.println("pss double rewards button " + x + " " + y);

                // Same 106-high allowance as the kits button, matching this button's size.
                if ((0 < x) && (x < adButtonWidth) && (0 < y) && (y < adButtonHeight + 30.0f))
                {
                    LineAttack.getPaymentSystemHandler().requestPurchase(
                                                            "com.cynorix.la.iapdouble");

                    playButtonClick();

                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        removeAdButton.addListener(new InputListener()
        {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return true;
            }
            
            public void touchUp(InputEvent event,
                                    float x,
                                    float y,
                                    int pointer,
                                    int button)

            {
                System.out.println("pss remove ad button " + x + " " + y);

                // Checked against this button's own size, 378 by 76.
                if ((0 < x) && (x < removeButtonWidth) && (0 < y) && (y < removeButtonHeight))

                {
                    LineAttack.getPaymentSystemHandler().requestPurchase(
                                                            "com.cynorix.la.noads");

                    playButtonClick();

                    removeAdGroup();
                    darkPanelActor.remove();

                }
            }
        });

        // When no coupon button has been made yet, applyCouponButton is still null and the
        // addListener call throws a NullPointerException. The empty catch absorbs it so the exit
        // listener below still gets attached.
        try
        {
            applyCouponButton.addListener(new InputListener()
            {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    return true;
                }

                public void touchUp(InputEvent event,
                                        float x,
                                        float y,
                                        int pointer,
                                        int button)

                {
                    System.out.println("pss apply coupon button " + x + " " + y);

                    if ((0 < x) && (x < removeButtonWidth) && (0 < y) && (y < removeButtonHeight))

                    {
                        // Opens the platform text prompt with this title and no default text or
                        // hint. The entered code arrives later in textInputListener, after the
                        // overlay has already been removed.
                        Gdx.input.getTextInput(textInputListener, "Enter coupon code", null, null);

                        playButtonClick();

                        removeAdGroup();
                        darkPanelActor.remove();

                    }
                }
            });
        } catch (Exception e)
        {
        }

        exitButton.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event,
					float x,
					float y,
					int pointer,
					int button)
			{
				return true;
			}

			public void touchUp(InputEvent event,
					float x,
					float y,
					int pointer,
					int button)
			{
				System.out.println("pss okay close button " + x + " " + y);

				// Exit only closes the overlay; it sends no request and no tracking event.
				if ((0 < x) && (x < exitButtonW) && (0 < y) && (y < exitButtonH))
				{
					playButtonClick();

                    removeAdGroup();
					darkPanelActor.remove();

				}
			}
		});

		return adGroup;

	}

    /**
     * Detaches the overlay from its parent, drops its children, actions and listeners, and nulls
     * the field. It dereferences adGroup, so it can run only once per makeShop call.
     */
    private void removeAdGroup()
    {
        adGroup.remove();
        adGroup.clear();
        adGroup.clearChildren();
        adGroup = null;

    }

    /**
     * The touchDown name picks the pressed drawable and touchUp the normal one. Both names must
     * exist in the skin, because Skin.getDrawable throws for a name it does not know.
     */
    private Button makeButton(float x,
                               float y,
                               float w,
                               float h,
                               String touchDown,
                               String touchUp)
    {
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.down = skin2.getDrawable(touchDown);
        style.up = skin2.getDrawable(touchUp);
        Button tempButton = new Button(style);
        tempButton.setX(x);
        tempButton.setY(y);
        tempButton.setWidth(w);
        tempButton.setHeight(h);

        return tempButton;
    }

    /**
     * Returns false without playing when the sound preference is off; otherwise plays at full
     * volume and returns true.
     */
    private boolean playButtonClick()
    {
        if (!PreferenceHandler.getSoundOn()) return false;
        buttonClick.play(1.0f);
        return true;
    }

    public void dispose()
    {

    }
}
