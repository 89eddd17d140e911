/*
 * Runs one stage of a tilt-controlled ball maze on AndEngine with Box2D physics, inside a fixed
 * 720x480 camera space. The engine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order: the first fills the stage list, the second loads textures, fonts
 * and sounds, and the third picks the stage from the launching intent and has buildLevel lay out
 * walls, holes, jumps, rotators and moving holes on a grid of 45x48-pixel cells. Accelerometer
 * readings become the world's gravity, and a countdown timer runs while the ball is in play. When
 * the ball hits a hole, onHoleReached stops the timer, shows the game-over text and freezes the
 * ball at its start. Most shared state sits in package-visible fields, and the helper listeners
 * and runnables are each handed this activity.
 */
package es.norvomex.banshee.labyrinth;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import es.norvomex.banshee.labyrinth.main.GamesBaseActivity;
import es.norvomex.banshee.labyrinth.main.LoadPlayActivity;
import es.norvomex.banshee.labyrinth.util.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * Also takes ad callbacks and accelerometer events, so the same instance serves as the ad listener
 * and the sensor listener.
 */
public class LabyrinthActivity extends GamesBaseActivity implements AdListener,
		IAccelerationListener {

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Every pixel coordinate in this class, including the grid cells and the border lines, is
		// measured in this 720x480 camera space.
		Camera camera = new Camera(0, 0, 720, 480);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The stage list must be filled before onCreateScene indexes it, so it is loaded here, the
		// earliest engine callback.
		loadLevels();

		// The ratio policy keeps the 720:480 aspect ratio on any screen, in a fixed landscape
		// orientation.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						720, 480),
				camera);
		engineOptions.getAudioOptions().setNeedsSound(true);

		// The ad listener is this activity, so ad events reach the logging callbacks near the end
		// of the class.
		adView = new AdView(this, getString(R.string.MY_AD_UNIT_ID));
		adView.setAdListener(this);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		vertexManager = this.getVertexBufferObjectManager();
		// Each region below sits at a fixed vertical offset in this one atlas (0, 32, 64, 128,
		// 192), so an image that grows taller must push the offsets beneath it down or the regions
		// overlap.
		this.textureAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				1024, 1600, TextureOptions.BILINEAR);
		// A 2-column, 1-row tiled region cuts the image into two frames, which AnimatedSprite can
		// cycle through.
		this.ballRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.textureAtlas, this, "ball.png", 0,
						32, 2, 1);
		this.holeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.textureAtlas, this, "hole.png", 0, 0,
						2, 1);
		this.jumpRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.textureAtlas, this, "jump.png", 0,
						64, 2, 1);
		this.jumpExitRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.textureAtlas, this, "jump_exit.png",
						0, 128, 2, 1);

		// BACKGROUND

		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.textureAtlas, this,
						"background_wood.png", 0, 192);
		Sprite backgroundSprite = new Sprite(0.0f, 0.0f, textureRegion,
				this.getVertexBufferObjectManager());
		this.background = new SpriteBackground(backgroundSprite);

		// The atlas is loaded only after every region has been placed on it.
		this.textureAtlas.load();

		FontFactory.setAssetBasePath("font/");

		// Each of the three fonts gets its own 720x480 atlas, and all three use the same typeface
		// at different sizes and colours.
		final BitmapTextureAtlas fontAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 720,
				480, TextureOptions.BILINEAR);
		this.titleFont = FontFactory.createFromAsset(this.getFontManager(),
				fontAtlas, this.getAssets(), "Plok.ttf", 80f, true,
				android.graphics.Color.YELLOW);
		this.titleFont.load();

		final BitmapTextureAtlas timerAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 720,
				480, TextureOptions.BILINEAR);
		this.timerFont = FontFactory.createFromAsset(this.getFontManager(),
				timerAtlas, this.getAssets(), "Plok.ttf", 60f, true,
				android.graphics.Color.DKGRAY);
		this.timerFont.load();

		final BitmapTextureAtlas markerAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 720,
				480, TextureOptions.BILINEAR);
		this.smallFont = FontFactory.createFromAsset(this.getFontManager(),
				markerAtlas, this.getAssets(), "Plok.ttf", 10f, true,
				android.graphics.Color.RED);
		this.smallFont.load();

		SoundFactory.setAssetBasePath("mfx/");
		// If one sound fails to load, the exception is logged and that sound and any after it stay
		// null.
		try {
			holeSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "hole.ogg");
			jumpSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "jump.ogg");
			completeSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "complete.ogg");
			goSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "go.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	@Override
	public Scene onCreateScene() {

		// Get the selected level
		levelIndex = this.getIntent().getExtras().getInt("stage") - 2;

		// Modifiers initialization
		final ScaleFadeListener scaleFadeListener = new ScaleFadeListener(this);

		// Shared game-over animation of 2.5 s in total: scale 0.5 to 0.9 for 1 s, fade out for 1
		// s, then a 0.5 s pause, after which ScaleFadeListener is notified; onHoleReached resets
		// it before each use.
		gameOverModifier = new SequenceEntityModifier(scaleFadeListener,
				new ScaleModifier(1, 0.5f, 0.9f), new AlphaModifier(1, 1, 0),
				new DelayModifier(0.5f));

		// Read once per scene; addWall checks this flag to decide whether to draw a second,
		// thinner line.
		extraLines = GameHelper.showExtraLines();

		buildLevel();

		// SCENE
		scene.setOnSceneTouchListener(new SceneTouchListener(this));
		// With binding on, a touch area that receives ACTION_DOWN keeps getting the later move and
		// up events for that touch.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Game music on!
		GameHelper.setMusicPaused(this, R.raw.game, false);

		return scene;

	}

	// ADAPTERS

	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {

		// Tilt becomes the physics gravity, so the ball rolls toward the lower side of the device.
		final Vector2 gravity;
		float x = pAccelerationData.getX();
		float y = pAccelerationData.getY();

		// mode 1= inverso
		if (GameHelper.getIntSetting(this, "mode") == 1) {
			x = -x;
			y = -y;
		}
		// dif 1= difícil
		if (GameHelper.getIntSetting(this, "difficulty") == 1) {
			gravity = Vector2Pool.obtain(x * 3, y * 3);
		} else {
			gravity = Vector2Pool.obtain(x, y);
		}

		this.physicsWorld.setGravity(gravity);
		// The pooled vector goes back to the pool once the world has been given it.
		Vector2Pool.recycle(gravity);

	}

	@Override
	public void onResumeGame() {

		super.onResumeGame();

		// The countdown restarts from the value left on screen before the accelerometer is
		// switched back on.
		resumeTimer();

		this.enableAccelerationSensor(this);

	}

	@Override
	public void onPauseGame() {

		super.onPauseGame();

		// No timer exists until the first countdown starts, so the null check covers a pause
		// before play begins.
		if (timer != null) {
			timer.cancel();
		}

		// Main music
		GameHelper.setMusicPaused(this, R.raw.game, true);

		this.disableAccelerationSensor();

	}

	// GAME FLOW

	final void resumeTimer() {

		GameHelper.applyLanguage(getBaseContext(), GameHelper.getStringSetting(this, "language"));

		// The remaining time is read back from the on-screen text, which ends in "s" while the
		// countdown is running; without an "s" no countdown is restarted.
		String timerStr = timerText.getText().toString();
		int timerIndex = timerStr.lastIndexOf("s");

		if (timerIndex > -1) {
			// The number lies between the first space and the last "s": "Time: 12,5s" gives
			// "12,5", then 12.5 after the comma becomes a dot, and then 12500 ms.
			final String newTime = timerStr.substring(timerStr.indexOf(" ") + 1,
					timerStr.lastIndexOf("s"));
			// Falls back to 10 seconds when the text does not parse as a number.
			float time = 10;

			try {
				time = Float.parseFloat(newTime.replace(",", "."));
			} catch (final NumberFormatException nfe) {
			}

			// Timer display
			startTimer(null, Math.round(time * 1000));

		}

		// Game music
		GameHelper.setMusicPaused(this, R.raw.game, false);

	}

	// End the game
	final void endGame() {

		// The timer is stopped and the music paused before the engine stops, and the end-of-game
		// work then runs on the UI thread through GameEndRunnable.
		if (timer != null) {
			timer.cancel();
		}

		// Main music
		GameHelper.setMusicPaused(this, R.raw.game, true);

		// Stop the game
		mEngine.stop();

		// End Activity
		this.runOnUiThread(new GameEndRunnable(this));

	}

	final void showReadyText() {

		final ReadyListener listener = new ReadyListener(this);

		// Starts at half size and grows to full size over 1 s, then fades out over 1 s, and
		// ReadyListener is notified when the sequence ends.
		final Text readyText = new Text(135, 192,
				this.titleFont, getString(R.string.ready),
				getVertexBufferObjectManager());
		readyText.setScale(0.5f);
		readyText.registerEntityModifier(new SequenceEntityModifier(listener,
				new ScaleModifier(1, 0.5f, 1),
				new AlphaModifier(1, 1, 0)));
		scene.attachChild(readyText);

	}

	final void showGoText() {

		final GoListener listener = new GoListener(this);

		final Text goText = new Text(270, 192,
				this.titleFont, getString(R.string.go), getVertexBufferObjectManager());
		goText.setScale(0.5f);
		// Starts invisible, fades in within 0.1 s, then grows for 1 s and fades out for 1 s before
		// GoListener is notified.
		goText.setAlpha(0);
		goText.registerEntityModifier(new SequenceEntityModifier(listener,
				new AlphaModifier(0.1f, 0, 1),
				new ScaleModifier(1, 0.5f, 1),
				new AlphaModifier(1, 1, 0)));
		scene.attachChild(goText);

	}

	// Ball creation
	void spawnBall(final float x, final float y,
			final int startIndex) {

		// Marks the ball as in play, fades it in, and starts a 120000 ms (two-minute) countdown;
		// the same zero-length DelayModifier instance goes to both the fade sequence and the timer
		// runnable.
		ballActive = true;

		// Entity addition
		DelayModifier delay = new DelayModifier(0);
		// The first spawn creates the sprite, body and connector; later spawns reuse them, only
		// fading the ball in again and resetting the hole counter.
		if (ballSprite == null) {
			ballSprite = new Sprite(x, y, this.ballRegion,
					this.getVertexBufferObjectManager());
			ballBody = PhysicsFactory.createCircleBody(physicsWorld,
					ballSprite, BodyType.DynamicBody, GameHelper.defaultFixture);
			// The body is created dynamic and then made static, so gravity does not move it until
			// some other code changes its type.
			ballBody.setType(BodyType.StaticBody);
			ballSprite.setAlpha(0);
			// The alpha modifier runs from 0 toward 4 over one second, starting after the
			// zero-length delay.
			ballSprite.registerEntityModifier(new SequenceEntityModifier(
					delay, new AlphaModifier(1, 0, 4)));
			// The connector copies the body's position and rotation onto the sprite on each
			// physics step.
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(
					ballSprite, ballBody, true, true));
			scene.attachChild(ballSprite);
		} else {

			ballSprite.registerEntityModifier(new SequenceEntityModifier(
					delay, new AlphaModifier(1, 0, 4)));
			// Resetting the count lets the next hole contact be treated as the first one again in
			// onHoleReached.
			finishCount = 0;

		}

		// Timer activation
		startTimer(delay, 120000);

	}

	/**
	 * Places a 5x5 black marker square at a cell's inner point plus an animated sprite behind it,
	 * and records only the marker in holeMarkers or jumpMarkers.
	 */
	private Rectangle addMarker(final float x, final float y, final boolean hole, final int type) {

		// Create cell position
		final float posX = x * 45 + 20.5f;
		// Cells are 45 px wide and 48 px high, and 20.5 is added on each axis: cell (2, 3) gives
		// (110.5, 164.5).
		final float posY = y * 48 + 20.5f;

		final Rectangle marker = new Rectangle(posX, posY, 5, 5,
				this.getVertexBufferObjectManager());
		marker.setColor(0, 0, 0);
		AnimatedSprite sprite;

		if (hole) {

			// The sprite is drawn 13 px left of and above the marker point.
			sprite = new AnimatedSprite(posX - 13, posY - 13,
					this.holeRegion, this.getVertexBufferObjectManager());

		} else {
			// Type 0 uses the jump image and any other type uses the jump-exit image; buildLevel
			// passes i % 2, so even rows of the jump grid become jumps and odd rows become exits.
			if (type == 0) {
				sprite = new AnimatedSprite(posX - 13, posY - 13,
						this.jumpRegion, this.getVertexBufferObjectManager());
			} else {
				sprite = new AnimatedSprite(posX - 13, posY - 13,
						this.jumpExitRegion, this.getVertexBufferObjectManager());
			}
		}
		// Switches between the two tiled frames every 200 ms.
		sprite.animate(200);

		if (hole) {
			holeMarkers.add(marker);
		} else {
			jumpMarkers.add(marker);

		}

		// Entity addition

		scene.attachChild(marker);
		scene.attachChild(sprite);

		return marker;

	}

	/**
	 * Adds one wall segment along the top (horizontal) or left (vertical) edge of a cell, each
	 * line with a static physics body built from its shape.
	 */
	private Line addWall(final float x, final float y,
			final boolean vertical) {

		// Create cell position
		final float posX = x * 45;
		// Walls start at the cell's corner: cell (3, 2) gives (135, 96), so a vertical wall there
		// runs to (135, 145).
		final float posY = y * 48;
		Line wall_1, wall_2 = null;

		// Body addition
		if (vertical) {
			// A vertical wall is 49 px long, one pixel more than the cell height, so that segments
			// meeting end to end overlap.
			wall_1 = new Line(posX, posY, posX, posY
					+ 48 + 1,
					4, this.getVertexBufferObjectManager());
			// With extra lines on, a black 2 px line is drawn 2 px inside the main wall and given
			// its own body as well.
			if (extraLines) {
				wall_2 = new Line(posX + 2, posY, posX + 2, posY
						+ 48 + 1,
						2,
						this.getVertexBufferObjectManager());
			}
		} else {
			// A horizontal wall is 46 px long, one pixel more than the cell width.
			wall_1 = new Line(posX, posY, posX + 45
					+ 1, posY, 4,
					this.getVertexBufferObjectManager());
			if (extraLines) {
				wall_2 = new Line(posX, posY + 2, posX + 45
						+ 1, posY + 2, 2,
						this.getVertexBufferObjectManager());
			}
		}

		wall_1.setColor(0.8f, 0.5f, 0.3f);
		if (extraLines) {
			wall_2.setColor(0, 0, 0);
		}

		PhysicsFactory.createLineBody(physicsWorld, wall_1, GameHelper.defaultFixture);
		// Entity addition
		scene.attachChild(wall_1);

		if (extraLines) {

			PhysicsFactory.createLineBody(physicsWorld, wall_2, GameHelper.defaultFixture);

		}

		if (extraLines) {
			scene.attachChild(wall_2);
		}

		return wall_1;

	}

	// Timer creation
	private void startTimer(final DelayModifier delay, final int millis) {

		// Timer for the timerText display

		this.runOnUiThread(new TimerStartRunnable(this, millis, delay));

	}

	/**
	 * The game-over display runs on the UI thread through GameOverRunnable.
	 */
	final void showGameOver() {

		this.runOnUiThread(new GameOverRunnable(this));

	}

	/**
	 * Moves the ball body to a pixel position given as the sprite's top-left corner; with
	 * startPosition set, the body is made static first so that it stays put.
	 */
	void moveBall(final float x, final float y,
			final boolean startPosition) {

		// Move the ball
		final Vector2 pos;
		if (startPosition) {
			ballBody.setType(BodyType.StaticBody);
		}

		// Adds half the sprite size to reach the centre, then divides by 32 pixels per metre: x =
		// 7 with a 32 px sprite gives (7 + 16) / 32 = 0.71875.
		pos = Vector2Pool.obtain(
				(x + (this.ballSprite.getWidth() / 2))
						/ 32,
				(y + (this.ballSprite.getHeight() / 2))
						/ 32);
		// The angle is kept, so only the position jumps.
		ballBody.setTransform(pos, ballBody.getAngle());
		Vector2Pool.recycle(pos);

	}

	/**
	 * Builds a motor-driven spinning piece: a static pivot of radius 1 at the cell corner, joined
	 * by a revolute joint to a dynamic body drawn with the hole texture.
	 */
	private void addRotator(final float x, final float y, final int speedIndex) {
		final float posX = x * 45;
		final float posY = y * 48;
		final Body staticBody = PhysicsFactory.createCircleBody(physicsWorld,
				posX, posY, 1, BodyType.StaticBody, GameHelper.rotatorFixture);
		final AnimatedSprite sprite = new AnimatedSprite(posX, posY,
				this.holeRegion, this.getVertexBufferObjectManager());
		final Body body = PhysicsFactory.createCircleBody(physicsWorld, sprite,
				BodyType.DynamicBody, GameHelper.rotatorFixture);

		final Line line = new Line(posX + 45, posY
				+ 48, 90,
				48, 3,
				this.getVertexBufferObjectManager());

		// The marker is a child of the sprite, so it turns and moves along with it.
		final Rectangle marker = new Rectangle(sprite.getScaleCenterX() - 3,
				sprite.getScaleCenterY() - 3, 5, 5,
				this.getVertexBufferObjectManager());

		marker.setColor(0, 0, 0);

		sprite.attachChild(marker);

		scene.attachChild(sprite);

		// Line test
		Vector2 anchor = body.getWorldCenter();

		line.setPosition(line.getX1(), line.getY1(),
				anchor.x * 32, anchor.y
						* 32);

		// The connector copies both position and rotation, so the sprite follows the spinning
		// body.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body,
				true, true));

		final RevoluteJointDef rjd = new RevoluteJointDef();

		// The joint is anchored at the pivot's centre, so the dynamic body turns about that point.
		rjd.initialize(staticBody, body, staticBody.getWorldCenter());

		// The motor spins the body at a speed looked up from the grid's third column and limited
		// to a torque of 200; collideConnected lets the two joined bodies still collide.
		rjd.enableMotor = true;
		// speedIndex must be a valid index into GameHelper.motorSpeeds, or this lookup throws.
		rjd.motorSpeed = GameHelper.motorSpeeds[speedIndex];
		rjd.maxMotorTorque = 200.0f;
		rjd.collideConnected = true;

		rotatorMarkers.add(marker);

		physicsWorld.createJoint(rjd);

	}

	/**
	 * Adds a hole that moves back and forth between two cells, with its marker attached to the
	 * sprite so that it moves too.
	 */
	private void addMovingHole(final float x, final float y,
			final float destX, final float destY) {
		final float posX = x * 45 + 20.5f;
		final float posY = y * 48 + 20.5f;

		final AnimatedSprite sprite = new AnimatedSprite(posX - 13, posY - 13,
				this.holeRegion, this.getVertexBufferObjectManager());
		final Rectangle marker = new Rectangle(sprite.getScaleCenterX() - 2,
				sprite.getScaleCenterY() - 2, 5, 5,
				this.getVertexBufferObjectManager());

		marker.setColor(0, 0, 0);

		sprite.attachChild(marker);

		// A three-point path (start, destination, start) using the same centring as addMarker,
		// minus 13 px for the sprite corner.
		final Path path = new Path(3).to(posX - 13, posY - 13).to(destX
				* 45 + 20.5f - 13, destY
				* 48 + 20.5f - 13).to(
				posX - 13, posY - 13);
		// Each round trip takes 3 s and loops with no end, and PathListener is passed in as the
		// path callback.
		sprite.registerEntityModifier(new LoopEntityModifier(
				new PathModifier(3, path, null, new PathListener(this))));

		sprite.animate(200);
		// Moving-hole markers go into the same holeMarkers list as fixed holes.
		holeMarkers.add(marker);
		scene.attachChild(sprite);

	}

	// Grid loading
	private void loadLevels() {

		// List order equals stage order, so the stage number from the intent minus one is the
		// index buildLevel reads. Every stage gets the first three grids; each world of six stages
		// fills at most one of the last three.
		levels.add(new Stage("1-1", LabyrinthTables.stage11Grid1,
				LabyrinthTables.stage11Grid2, LabyrinthTables.stage11Grid3, null, null,
				null));
		levels.add(new Stage("1-2", LabyrinthTables.stage12Grid1,
				LabyrinthTables.stage12Grid2, LabyrinthTables.stage12Grid3, null, null,
				null));
		levels.add(new Stage("1-3", LabyrinthTables.stage13Grid1,
				LabyrinthTables.stage13Grid2, LabyrinthTables.stage13Grid3, null, null,
				null));
		levels.add(new Stage("1-4", LabyrinthTables.stage14Grid1,
				LabyrinthTables.stage14Grid2, LabyrinthTables.stage14Grid3, null, null,
				null));
		levels.add(new Stage("1-5", LabyrinthTables.stage15Grid1,
				LabyrinthTables.stage15Grid2, LabyrinthTables.stage15Grid3, null, null,
				null));
		levels.add(new Stage("1-6", LabyrinthTables.stage16Grid1,
				LabyrinthTables.stage16Grid2, LabyrinthTables.stage16Grid3, null, null,
				null));
		// Stages 2-x add the fifth grid.
		levels.add(new Stage("2-1", LabyrinthTables.stage21Grid1,
				LabyrinthTables.stage21Grid2, LabyrinthTables.stage21Grid3, null,
				LabyrinthTables.stage21Grid5, null));
		levels.add(new Stage("2-2", LabyrinthTables.stage22Grid1,
				LabyrinthTables.stage22Grid2, LabyrinthTables.stage22Grid3, null,
				LabyrinthTables.stage22Grid5, null));
		levels.add(new Stage("2-3", LabyrinthTables.stage23Grid1,
				LabyrinthTables.stage23Grid2, LabyrinthTables.stage23Grid3, null,
				LabyrinthTables.stage23Grid5, null));
		levels.add(new Stage("2-4", LabyrinthTables.stage24Grid1,
				LabyrinthTables.stage24Grid2, LabyrinthTables.stage24Grid3, null,
				LabyrinthTables.stage24Grid5, null));
		levels.add(new Stage("2-5", LabyrinthTables.stage25Grid1,
				LabyrinthTables.stage25Grid2, LabyrinthTables.stage25Grid3, null,
				LabyrinthTables.stage25Grid5, null));
		levels.add(new Stage("2-6", LabyrinthTables.stage26Grid1,
				LabyrinthTables.stage26Grid2, LabyrinthTables.stage26Grid3, null,
				LabyrinthTables.stage26Grid5, null));
		// Stages 3-x add the sixth grid.
		levels.add(new Stage("3-1", LabyrinthTables.stage31Grid1,
				LabyrinthTables.stage31Grid2, LabyrinthTables.stage31Grid3, null,
				null, LabyrinthTables.stage31Grid6));
		levels.add(new Stage("3-2", LabyrinthTables.stage32Grid1,
				LabyrinthTables.stage32Grid2, LabyrinthTables.stage32Grid3, null,
				null, LabyrinthTables.stage32Grid6));
		levels.add(new Stage("3-3", LabyrinthTables.stage33Grid1,
				LabyrinthTables.stage33Grid2, LabyrinthTables.stage33Grid3, null, null,
				LabyrinthTables.stage33Grid6));
		levels.add(new Stage("3-4", LabyrinthTables.stage34Grid1,
				LabyrinthTables.stage34Grid2, LabyrinthTables.stage34Grid3, null, null,
				LabyrinthTables.stage34Grid6));
		levels.add(new Stage("3-5", LabyrinthTables.stage35Grid1,
				LabyrinthTables.stage35Grid2, LabyrinthTables.stage35Grid3, null, null,
				LabyrinthTables.stage35Grid6));
		levels.add(new Stage("3-6", LabyrinthTables.stage36Grid1,
				LabyrinthTables.stage36Grid2, LabyrinthTables.stage36Grid3, null, null,
				LabyrinthTables.stage36Grid6));
		// Stages 4-x add the fourth grid.
		levels.add(new Stage("4-1", LabyrinthTables.stage41Grid1,
				LabyrinthTables.stage41Grid2, LabyrinthTables.stage41Grid3,
				LabyrinthTables.stage41Grid4, null, null));
		levels.add(new Stage("4-2", LabyrinthTables.stage42Grid1,
				LabyrinthTables.stage42Grid2, LabyrinthTables.stage42Grid3,
				LabyrinthTables.stage42Grid4, null, null));
		levels.add(new Stage("4-3", LabyrinthTables.stage43Grid1,
				LabyrinthTables.stage43Grid2, LabyrinthTables.stage43Grid3,
				LabyrinthTables.stage43Grid4, null, null));
		levels.add(new Stage("4-4", LabyrinthTables.stage44Grid1,
				LabyrinthTables.stage44Grid2, LabyrinthTables.stage44Grid3,
				LabyrinthTables.stage44Grid4, null, null));
		levels.add(new Stage("4-5", LabyrinthTables.stage45Grid1,
				LabyrinthTables.stage45Grid2, LabyrinthTables.stage45Grid3,
				LabyrinthTables.stage45Grid4, null, null));
		levels.add(new Stage("4-6", LabyrinthTables.stage46Grid1,
				LabyrinthTables.stage46Grid2, LabyrinthTables.stage46Grid3,
				LabyrinthTables.stage46Grid4, null, null));

	}

	/**
	 * The hole sound plays on every hit when audio is on, but only the first hit since the last
	 * spawnBall ends the attempt.
	 */
	final void onHoleReached() {

		if (GameHelper.getBooleanSetting(this, "audio")) {
			holeSound.play();
		}
		this.finishCount++;

		// On the first hit: the timer stops, the time label is cleared, the game-over text is
		// shown, and moveBall freezes the ball at pixel (7, 442) as a static body.
		if (finishCount == 1) {

			timer.cancel();

			// Goal texts (normal and animated)

			timerText.setText(new StringBuilder(getString(R.string.time)).append(
					":").toString());

			gameOverText = getString(R.string.game_over);
			// With animations on, a blue scaled game-over text runs the shared modifier; otherwise
			// showGameOver posts GameOverRunnable instead.
			if (GameHelper.getBooleanSetting(this, "animations")) {

				final Text over = new Text(2, 192,
						this.titleFont, getString(R.string.game_over),
						getVertexBufferObjectManager());
				over.setScale(0.5f);
				over.setColor(Color.BLUE);
				// The shared modifier must be reset before each use, or it would stay in its
				// finished state and not run again.
				gameOverModifier.reset();
				over.registerEntityModifier(gameOverModifier);
				scene.attachChild(over);

			} else {
				this.showGameOver();
			}

			// Ball reposition
			this.moveBall(7, 442, true);

		}
	}

	/**
	 * Each call moves to the next stage in the list and rebuilds it in the existing scene,
	 * starting with a new physics world.
	 */
	final void buildLevel() {

		// An FPS logger is registered on every call.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		levelIndex++;

		// The scene is created only once and reused by later calls; the background is set on every
		// call, and then a new physics world is made with downward gravity of 9.80665.
		if (scene == null) {
			scene = new Scene();
		}
		scene.setBackground(this.background);

		// Physics world creation
		physicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		final VertexBufferObjectManager vertexManager = this.getVertexBufferObjectManager();

		// The goal label near the top right fades out and in, one second each way, repeating
		// Integer.MAX_VALUE times.
		final Text goalText = new Text(678, 20.5f, this.smallFont,
				getString(R.string.goal), vertexManager);
		goalText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(1, 1, 0),
						new AlphaModifier(1, 0, 1)), Integer.MAX_VALUE));
		scene.attachChild(goalText);

		// The text is sized for the label plus ": XXXXXX", so the longest text it can later show
		// is that many characters: with the label "Time" that is 12.
		timerText = new Text(0, 240,
				this.timerFont, new StringBuilder(getString(R.string.time))
						.append(":").toString(), new StringBuilder(
						getString(R.string.time)).append(": XXXXXX").toString()
						.length(), this.getVertexBufferObjectManager());
		scene.attachChild(timerText);

		// Border lines
		final Line left = new Line(0, 0, 0, 480,
				4, vertexManager);
		final Line top = new Line(0, 0, 720, 0,
				4, vertexManager);
		final Line bottom = new Line(0, 480,
				720, 480,
				4, vertexManager);

		final Line right = new Line(720, 0,
				720, 480,
				4, vertexManager);

		left.setColor(0.8f, 0.5f, 0.3f);
		top.setColor(0.8f, 0.5f, 0.3f);
		bottom.setColor(0.8f, 0.5f, 0.3f);
		right.setColor(0.8f, 0.5f, 0.3f);

		// The four border lines each get a static body, so the ball cannot leave the 720x480 area.
		PhysicsFactory.createLineBody(physicsWorld, left, GameHelper.defaultFixture);
		PhysicsFactory.createLineBody(physicsWorld, top, GameHelper.defaultFixture);
		PhysicsFactory.createLineBody(physicsWorld, bottom, GameHelper.defaultFixture);
		PhysicsFactory.createLineBody(physicsWorld, right, GameHelper.defaultFixture);

		// Jump addition
		if (levels.get(levelIndex).getJumpGrid() != null) {
			for (int i = 0; i < levels.get(levelIndex).getJumpGrid().length; i++) {
				addMarker(levels.get(levelIndex).getJumpGrid()[i][0],
						levels.get(levelIndex).getJumpGrid()[i][1],
						false, i % 2);
			}
		}

		// Hole addition
		for (int i = 0; i < levels.get(levelIndex).getHoleGrid().length; i++) {

			addMarker(
					levels.get(levelIndex).getHoleGrid()[i][0],
					levels.get(levelIndex).getHoleGrid()[i][1], true, 0);

		}

		// Wall addition
		for (int i = 0; i < levels.get(levelIndex).getVerticalWallGrid().length; i++) {

			// Vertical wall rows, each drawing the left edge of that cell.
			addWall(
					levels.get(levelIndex).getVerticalWallGrid()[i][0],
					levels.get(levelIndex).getVerticalWallGrid()[i][1], true);

		}

		for (int i = 0; i < levels.get(levelIndex).getHorizontalWallGrid().length; i++) {

			addWall(
					levels.get(levelIndex).getHorizontalWallGrid()[i][0],
					levels.get(levelIndex).getHorizontalWallGrid()[i][1],
					false);

		}

		// Only the jump, rotator and moving-hole grids may be null. Each is skipped when absent.
		if (levels.get(levelIndex).getRotatorGrid() != null) {
			// Rotator rows have a third column that picks the motor speed.
			for (int i = 0; i < levels.get(levelIndex).getRotatorGrid().length; i++) {
				addRotator(levels.get(levelIndex).getRotatorGrid()[i][0],
						levels.get(levelIndex).getRotatorGrid()[i][1],
						levels.get(levelIndex).getRotatorGrid()[i][2]);
			}
		}

		// Moving holes: consecutive rows hold the start and destination cells
		if (levels.get(levelIndex).getMovingHoleGrid() != null) {
			// The loop steps two rows at a time, so this grid must have an even number of rows:
			// row i is the start cell and row i + 1 the destination.
			for (int i = 0; i < levels.get(levelIndex).getMovingHoleGrid().length; i++) {

				addMovingHole(
						levels.get(levelIndex).getMovingHoleGrid()[i][0],
						levels.get(levelIndex).getMovingHoleGrid()[i][1],
						levels.get(levelIndex).getMovingHoleGrid()[i + 1][0],
						levels.get(levelIndex).getMovingHoleGrid()[i + 1][1]);

				// Skips the destination row, which has already been used.
				i++;

			}
		}

		// The ready text is attached after the level's entities, so it is drawn above them.
		showReadyText();

		// The physics world only steps while it is registered on the scene.
		scene.registerUpdateHandler(physicsWorld);
		// StageUpdateHandler runs each frame and is handed the blinking goal text.
		scene.registerUpdateHandler(new StageUpdateHandler(this, goalText));

		// The borders are attached last, so they are drawn above everything else.
		scene.attachChild(left);
		scene.attachChild(top);
		scene.attachChild(bottom);
		scene.attachChild(right);

	}

	// Physics clearance
	public void clearPhysics() {

		// The connectors are cleared first, so no sprite keeps following a body that is about to
		// be destroyed.
		physicsWorld.getPhysicsConnectorManager().clear();

		// Joints are destroyed before bodies, since each joint refers to two bodies.
		Iterator iter = physicsWorld.getJoints();
		while (iter.hasNext()) {
			final Joint joint = (Joint) iter.next();
			if (joint != null) {
				physicsWorld.destroyJoint(joint);
			}
		}

		// Then every remaining body, walls included, is destroyed.
		iter = physicsWorld.getBodies();
		while (iter.hasNext()) {
			final Body body = (Body) iter.next();
			if (body != null) {
				physicsWorld.destroyBody(body);
			}
		}

	}

	@Override
	public void onBackPressed() {

		// Pauses the game, which stops the timer, music and sensor, then shows a dialog that can
		// only be closed with Resume or Exit.
		onPauseGame();
		new AlertDialog.Builder(this).setMessage(getString(R.string.exit_answer))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.resume), new ResumeClickListener(this))
				.setNegativeButton(getString(R.string.exit), new ExitClickListener(this)).show();

	}

	// Return to LoadPlayActivity
	final void returnToMenu() {

		// The default back handling closes this activity, then the stage menu opens and the main
		// theme resumes.
		super.onBackPressed();
		startActivity(new Intent(this, LoadPlayActivity.class));
		GameHelper.setMusicPaused(this, R.raw.labyrinth_main, false);

		// Default animation
		if (GameHelper.getBooleanSetting(this, "animations")) {
			// The custom transition runs only when animations are enabled.
			overridePendingTransition(R.anim.enter, R.anim.exit);
		}

	}

	// Sign-in callbacks, with nothing to do in the game, and ADS callbacks
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onPresentScreen(final Ad ad) {
		// The ad callbacks only write to the debug log.
		Log.d("ADMOB:", "presentando el anuncio");
	}

	@Override
	public void onSignInSucceeded() {
	}

	@Override
	public void onDismissScreen(final Ad ad) {
		Log.d("ADMOB:", "cerrando el anuncio");
	}

	@Override
	public void onReceiveAd(final Ad ad) {
		Log.d("ADMOB:", "se ha recibido el anuncio");
	}

	@Override
	public void onFailedToReceiveAd(final Ad ad, final AdRequest.ErrorCode error) {
		Log.d("ADMOB:", "no se ha recibido el anuncio (" + error + ")");
	}

	@Override
	public void onLeaveApplication(final Ad ad) {
		Log.d("ADMOB:", "inciando aplicaci\u00f3n del anuncio");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics tracking starts and stops in step with the activity's visible lifetime.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	// ADS
	AdView adView;

	/**
	 * Rebuilt by every buildLevel call, and stepped through the scene's update handlers.
	 */
	private PhysicsWorld physicsWorld;
	private Background background;
	private Font smallFont;

	int flagOff = 0;
	int flagOn = 1;

	/**
	 * Number of hole contacts since the last spawn; only the value 1 triggers the end of an
	 * attempt.
	 */
	int finishCount = 0;
	/**
	 * Countdown for the time display; null until the first TimerStartRunnable starts one.
	 */
	CountDownTimer timer;

	Text timerText;
	Sprite ballSprite;
	Body ballBody;

	private Font timerFont;
	Font titleFont;
	private TiledTextureRegion jumpRegion;
	private TiledTextureRegion jumpExitRegion;

	private Sound holeSound;
	Sound jumpSound;
	Sound goSound;
	Sound completeSound;
	private BitmapTextureAtlas textureAtlas;
	private TiledTextureRegion holeRegion;
	private TiledTextureRegion ballRegion;
	Scene scene;
	/**
	 * Set true by spawnBall.
	 */
	boolean ballActive = true;
	/**
	 * Only the small marker squares are stored here, one per hole, jump or rotator; the sprites
	 * themselves are not.
	 */
	List<Rectangle> holeMarkers = new ArrayList<Rectangle>();
	List<Rectangle> jumpMarkers = new ArrayList<Rectangle>();
	List<Rectangle> rotatorMarkers = new ArrayList<Rectangle>();

	// Utility parameters

	VertexBufferObjectManager vertexManager;

	/**
	 * Filled once by loadLevels, with index 0 holding stage "1-1".
	 */
	List<Stage> levels = new ArrayList<Stage>();
	/**
	 * Starts at -1, and onCreateScene adjusts it before buildLevel increments it.
	 */
	int levelIndex = -1;
	/**
	 * Copied from GameHelper.showExtraLines in onCreateScene.
	 */
	private boolean extraLines;

	/**
	 * Built once in onCreateScene and reused for each game-over text.
	 */
	SequenceEntityModifier gameOverModifier;
	/**
	 * Set to the localized game-over string in onHoleReached.
	 */
	String gameOverText;

}
