/*
 * Connects to a processor over TCP and exchanges text lines with it. _connect opens the socket on
 * a new thread, which then reads lines, while _sendmessagestring and _disconnect queue work on a
 * single writer thread, so writes and the final close run in call order. Events reach the UI
 * thread through _raise, tagged with the socket they came from. Once _disconnect or a new _connect
 * replaces _socket, events from the old socket are dropped. Callers set the address and both event
 * subs before connecting.
 */
package VelraRio.CMD;

import anywheresoftware.b4a.BA;

/**
 * One TCP line connection to a processor. Lines end with LF (a CR before it is dropped); each line
 * received raises the response-ready sub on the UI thread, where _getstringresponse returns it.
 */
public class tcpclient extends Object{
public BA ba;
public String _ip = "";
public int _port = 0;
public int _timeout = 0;
public Object _connectedmodule = null;
public String _connectedsub = "";
public Object _responsemodule = null;
public String _responsesub = "";
/**
 * Last line received; it is set on the UI thread just before the response sub is called.
 */
public String _response = "";
public java.net.Socket _socket = null;
public java.util.concurrent.ExecutorService _writer = null;
public String  _initialize(BA _ba,String _ipaddress,int _portnumber,int _timeoutms) throws Exception{
ba = _ba;
_ip = _ipaddress;
_port = _portnumber;
_timeout = _timeoutms;
return "";
}
public String  _registerconnectedevent(Object _module,String _sub) throws Exception{
_connectedmodule = _module;
_connectedsub = _sub;
return "";
}
public String  _registerresponsereadyevent(Object _module,String _sub) throws Exception{
_responsemodule = _module;
_responsesub = _sub;
return "";
}
public String  _getstringresponse() throws Exception{
return _response;
}
public String  _connect() throws Exception{
final java.net.Socket _s = new java.net.Socket();
_socket = _s;
// Each connection gets a fresh executor because _disconnect shuts down the previous one.
_writer = java.util.concurrent.Executors.newSingleThreadExecutor();
new Thread(new Runnable() {
	public void run() {
		java.io.InputStream in;
		try {
			// Connecting blocks for up to _timeout ms. On failure only a log line is written and
			// the connected sub is never called.
			_s.connect(new java.net.InetSocketAddress(_ip, _port), _timeout);
			in = _s.getInputStream();
		} catch (java.io.IOException e) {
			anywheresoftware.b4a.keywords.Common.LogImpl("0", "Connexion impossible : " + e, 0);
			return;
		}
		_raise(_s, _connectedmodule, _connectedsub, null);
		java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
		try {
			// Bytes are collected up to each LF and then decoded together, so multi-byte UTF-8
			// characters stay intact. A partial line left when the stream ends is discarded.
			for (int c = in.read(); c >= 0; c = in.read()) {
				if (c != '\n') {
					line.write(c);
					continue;
				}
				String text = new String(line.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
				line.reset();
				_raise(_s, _responsemodule, _responsesub, text.endsWith("\r") ? text.substring(0, text.length() - 1) : text);
			}
		} catch (java.io.IOException e) {
			anywheresoftware.b4a.keywords.Common.LogImpl("0", "Connexion fermee : " + e, 0);
		}
	}
}).start();
return "";
}
/** Raises the sub on the UI thread, unless this connection has been closed by then. */
public void _raise(final java.net.Socket _s, final Object _module, final String _sub, final String _line) {
BA.handler.post(new Runnable() {
	public void run() {
		// Drops events from a socket that was closed or replaced after they were queued.
		if (_s != _socket)
			return;
		if (_line != null)
			_response = _line;
		try {
			anywheresoftware.b4a.keywords.Common.CallSubNew(ba, _module, _sub);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
});
}
public String  _sendmessagestring(String _text) throws Exception{
// Captured so that a later _disconnect doesn't change which socket this write targets.
final java.net.Socket _s = _socket;
if (_s == null)
	return "";
// Each message gets one LF; for example, volume -20 is sent as those bytes followed by LF.
final byte[] _data = (_text + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
_writer.execute(new Runnable() {
	public void run() {
		try {
			_s.getOutputStream().write(_data);
		} catch (java.io.IOException e) {
			anywheresoftware.b4a.keywords.Common.LogImpl("0", "Envoi impossible : " + e, 0);
		}
	}
});
return "";
}
public String  _disconnect() throws Exception{
final java.net.Socket _s = _socket;
// Cleared first, so further sends return at once and pending events are dropped.
_socket = null;
if (_s == null)
	return "";
// Closed after the lines already queued have been written.
_writer.execute(new Runnable() {
	public void run() {
		try {
			_s.close();
		} catch (java.io.IOException e) {
			anywheresoftware.b4a.keywords.Common.LogImpl("0", e.toString(), 0);
		}
	}
});
// Lets the queued close run, then stops the writer thread.
_writer.shutdown();
return "";
}
}
