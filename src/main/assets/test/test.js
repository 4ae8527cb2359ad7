/*
 * The answer page of the homework, exam and class test screens. The screen loads this page and
 * calls it through javascript: URLs; the page answers through the screen's bridge object
 * mobileH5Obj:
 *   getBlankExam(sheet)      shows the questions of a blank sheet to answer
 *   getCorrectAnswer(result) shows the marked answers
 *   clickBack()              back pressed before submitting: leave, submitting what was answered if wanted
 *   forceSubmit()            the class ends: submit what is answered now
 *   mobileH5Obj.submitExam(answers, isBack, submit, seconds)
 *       answers: JSON text of [{<item id key>: id, selection: "A|C"}]; isBack: leaving by back;
 *       submit: send the answers (false with isBack leaves without sending); seconds: time used
 *   mobileH5Obj.exitCurrentTest() closes the screen
 * A sheet names its list and ids by kind (workitemList/workItemId, examitemList/examItemId,
 * testitemList/testitemId); the answers go back under the same id key. Options come in
 * "selection" as a JSON array of {title}; several choices are joined with "|".
 */
var sheet = null;       // the items being answered: [{id, type, options}]
var idKey = null;       // the item id key of this sheet
var startTime = 0;
var showingResult = false;

/* The first array of objects in obj whose key matches the pattern. */
function findList(obj, pattern) {
    for (var k in obj) {
        if (pattern.test(k) && obj[k] instanceof Array) {
            return obj[k];
        }
    }
    return [];
}

function parseOptions(selection) {
    var list = selection;
    if (typeof selection === 'string') {
        try {
            list = selection ? JSON.parse(selection) : [];
        } catch (e) {
            list = [];
        }
    }
    var titles = [];
    for (var i = 0; list && i < list.length; i++) {
        titles.push(typeof list[i] === 'string' ? list[i] : list[i].title);
    }
    return titles;
}

function text(tag, cls, value) {
    var el = document.createElement(tag);
    if (cls) el.className = cls;
    el.textContent = value;
    return el;
}

function getBlankExam(data) {
    if (!data) return;
    showingResult = false;
    var items = findList(data, /itemList$/i);
    var box = document.getElementById('items');
    box.innerHTML = '';
    sheet = [];
    idKey = null;
    document.getElementById('title').textContent = data.workName || data.examName || data.testName || '';
    document.getElementById('info').textContent = '共' + items.length + '题';
    for (var i = 0; i < items.length; i++) {
        var item = items[i];
        for (var k in item) {
            if (/itemId$/i.test(k)) idKey = k;
        }
        var type = item.workitemType || item.examitemType || item.testitemType || 'SINGLE_SELECTION';
        var multi = type !== 'SINGLE_SELECTION';
        var options = parseOptions(item.selection);
        var div = document.createElement('div');
        div.className = 'item';
        div.appendChild(text('div', 'question', (item.posNo || i + 1) + '. ' + (multi ? '[多选] ' : '[单选] ') + item.question));
        for (var j = 0; j < options.length; j++) {
            var label = document.createElement('label');
            label.className = 'option';
            var input = document.createElement('input');
            input.type = multi ? 'checkbox' : 'radio';
            input.name = 'q' + i;
            input.value = options[j];
            label.appendChild(input);
            label.appendChild(document.createTextNode(' ' + options[j]));
            div.appendChild(label);
        }
        box.appendChild(div);
        sheet.push({id: item[idKey], options: options});
    }
    document.getElementById('submit').style.display = 'block';
    startTime = new Date().getTime();
}

/* The chosen options of item i, joined with "|" in option order ("" when none). */
function selectionOf(i) {
    var inputs = document.getElementsByName('q' + i);
    var chosen = [];
    for (var j = 0; j < inputs.length; j++) {
        if (inputs[j].checked) chosen.push(inputs[j].value);
    }
    return chosen.join('|');
}

function answers() {
    var list = [];
    for (var i = 0; sheet && i < sheet.length; i++) {
        var a = {selection: selectionOf(i)};
        a[idKey] = sheet[i].id;
        list.push(a);
    }
    return list;
}

function answeredCount(list) {
    var n = 0;
    for (var i = 0; i < list.length; i++) {
        if (list[i].selection) n++;
    }
    return n;
}

function seconds() {
    return startTime ? Math.round((new Date().getTime() - startTime) / 1000) : 0;
}

/* The submit button: sends the answers once every item is answered. */
function submitAnswers() {
    var list = answers();
    var left = list.length - answeredCount(list);
    if (left > 0) {
        alert('还有' + left + '题未作答');
        return;
    }
    mobileH5Obj.submitExam(JSON.stringify(list), false, true, seconds());
}

function clickBack() {
    if (showingResult || !sheet) {
        mobileH5Obj.exitCurrentTest();
        return;
    }
    var list = answers();
    var send = answeredCount(list) > 0 && confirm('是否提交已作答的题目后退出？');
    mobileH5Obj.submitExam(JSON.stringify(list), true, send, seconds());
}

function forceSubmit() {
    if (showingResult || !sheet) return;
    mobileH5Obj.submitExam(JSON.stringify(answers()), false, true, seconds());
}

function getCorrectAnswer(data) {
    if (!data) return;
    showingResult = true;
    var items = findList(data, /ResultList$/i);
    var box = document.getElementById('items');
    box.innerHTML = '';
    document.getElementById('submit').style.display = 'none';
    document.getElementById('title').textContent = data.workName || data.examName || data.testName || '';
    document.getElementById('info').textContent = '正确率：' + (data.accuracy == null ? '--' : data.accuracy + '%');
    for (var i = 0; i < items.length; i++) {
        var item = items[i];
        var mine = item.resultSelection || item.resultAnswer || '';
        var right = item.testAnswer || item.answer || '';
        var ok = item.rightFlag === 'YES';
        var div = document.createElement('div');
        div.className = 'item';
        div.appendChild(text('div', 'question', (item.posNo || i + 1) + '. ' + item.question));
        div.appendChild(text('div', ok ? 'right' : 'wrong', '我的答案：' + (mine ? mine.replace(/\|/g, ',') : '-')));
        div.appendChild(text('div', '', '正确答案：' + right.replace(/\|/g, ',')));
        if (item.analysis) div.appendChild(text('div', 'analysis', '解析：' + item.analysis));
        box.appendChild(div);
    }
}
