// Loaded by JavascriptActivity before onLoadScript: default handlers for the callbacks whose
// result is a boolean. A script replaces any of them by defining a function of the same name.
function onKeyDown(keyCode) { return false; }
function onKeyLongPress(keyCode) { return false; }
function onKeyMultiple(keyCode, repeatCount) { return false; }
function onKeyShortcut(keyCode) { return false; }
function onTouchEvent() { return false; }
function onTrackballEvent() { return false; }
function onGenericMotionEvent() { return false; }
