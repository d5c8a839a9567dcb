package zallaVel;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.UiHost;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.Main.LeftPage;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;

/**
 * Login panel of the home screen's login dialog: user name, password and a LOGIN button. The login
 * runs off the UI thread against the device (rlogin.xml, md5 of the password) and reports on the
 * host's handler: notifyStatus(true, null) on success, which closes the dialog, otherwise
 * notifyStatus(false, message) and the message shows under the fields.
 */
public class DefaultPanel extends LinearLayout implements SideTipControl, View.OnClickListener {
	public static int pressedColor = 0xFFC53030;
	public static int normalColor = 0xFFF33B3B;

	final UiHost host;
	TextView titleView;
	EditText userInput;
	EditText passwordInput;
	TextView messageView;
	public Button loginButton;

	public DefaultPanel(UiHost host) {
		super(host.getContext());
		this.host = host;
		Context context = host.getContext();
		int padding = AppUtils.dpToPx(context, 12);
		setOrientation(VERTICAL);
		setPadding(padding, padding, padding, padding);
		setBackgroundColor(Color.WHITE);

		titleView = new TextView(context);
		titleView.setText("LOGIN");
		titleView.setTextSize(18);
		titleView.setTextColor(normalColor);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);

		userInput = new EditText(context);
		userInput.setHint("User name");
		userInput.setSingleLine(true);
		userInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		userInput.setOnEditorActionListener(new PanelSearchEditorListener(this));
		addView(userInput);

		passwordInput = new EditText(context);
		passwordInput.setHint("Password");
		passwordInput.setSingleLine(true);
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInput.setOnEditorActionListener(new PanelSubmitEditorListener(this));
		addView(passwordInput);

		messageView = new TextView(context);
		messageView.setTextColor(0xFFFF0000);
		messageView.setVisibility(View.GONE);
		addView(messageView);

		loginButton = new Button(context);
		loginButton.setText("LOGIN");
		loginButton.setTextColor(Color.WHITE);
		loginButton.setBackgroundColor(normalColor);
		loginButton.setOnTouchListener(new PanelColorTouchListener(this));
		loginButton.setOnClickListener(this);
		addView(loginButton);
	}

	@Override
	public void onClick(View v) {
		if (v != loginButton || !loginButton.isEnabled()) return;
		loginButton.setEnabled(false);
		messageView.setVisibility(View.GONE);
		new Thread(new LoginTask(this, userInput.getText().toString(), passwordInput.getText().toString())).start();
	}

	@Override
	public void setActive(boolean active) {
		userInput.setEnabled(active);
		passwordInput.setEnabled(active);
		loginButton.setEnabled(active);
	}

	/** Called each time the dialog shows: a fresh password field and no old message. */
	@Override
	public void refresh() {
		passwordInput.setText("");
		messageView.setText("");
		messageView.setVisibility(View.GONE);
		loginButton.setEnabled(true);
		loginButton.setBackgroundColor(normalColor);
	}

	@Override
	public void showMessage(boolean ok, String message) {
		loginButton.setEnabled(true);
		if (ok || message == null || message == LeftPage.LOGOUT_PAGE || message.equals(LeftPage.PAGE_ID)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getMode() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/** The device login, off the UI thread. */
	static final class LoginTask implements Runnable {
		final DefaultPanel panel;
		final String user;
		final String password;

		LoginTask(DefaultPanel panel, String user, String password) {
			this.panel = panel;
			this.user = user;
			this.password = password;
		}

		@Override
		public void run() {
			XmlScanner result = new XmlScanner();
			boolean ok = HttpShareXml.loginDevice(MainActivity.getBaseUrl(), user, password, result);
			panel.host.getHandler().post(new LoginResult(panel, ok, ok ? null : result.text));
		}
	}

	/** Back on the UI thread: tells the host. */
	static final class LoginResult implements Runnable {
		final DefaultPanel panel;
		final boolean ok;
		final String message;

		LoginResult(DefaultPanel panel, boolean ok, String message) {
			this.panel = panel;
			this.ok = ok;
			this.message = message;
		}

		@Override
		public void run() {
			panel.loginButton.setEnabled(true);
			panel.host.notifyStatus(ok, message);
		}
	}
}
