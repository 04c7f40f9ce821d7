// Loaded by JavascriptActivity before onLoadScript: default handlers for the callbacks whose
// result is a boolean. A script replaces any of them by defining a function of the same name.
// As in Activity, a key down is taken for BACK (keyCode 4) only, so that its key up goes back.
function onKeyDown(keyCode) { return keyCode == 4; }
function onKeyLongPress(keyCode) { return false; }
function onKeyMultiple(keyCode, repeatCount) { return false; }
function onKeyShortcut(keyCode) { return false; }
function onTouchEvent() { return false; }
function onTrackballEvent() { return false; }
function onGenericMotionEvent() { return false; }
