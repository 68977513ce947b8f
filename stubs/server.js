// Stand-in for the quiz database at quiz-db.example, which can't be had here: the served package
// firebase-server speaks the realtime protocol of the app's Firebase 2.5.2 client, behind Node's
// https server on port 443, and serves quiz-db.json.
// Usage: node server.js <PKCS12 key and certificate for quiz-db.example> <its password> [rules JSON]
// It prints "listening" once clients can connect.
const fs = require('fs');
const https = require('https');
const FirebaseServer = require('firebase-server');

const [pfxFile, passphrase, rules] = process.argv.slice(2);
const data = JSON.parse(fs.readFileSync(__dirname + '/quiz-db.json', 'utf8'));
const server = https.createServer({pfx: fs.readFileSync(pfxFile), passphrase});
server.listen(443, () => {
  const database = new FirebaseServer({server}, 'quiz-db.example', data);
  if (rules) {
    database.setRules(JSON.parse(rules));
  }
  console.log('listening');
});
